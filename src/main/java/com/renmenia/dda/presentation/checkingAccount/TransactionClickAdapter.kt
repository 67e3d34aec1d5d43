/*
 * Handles a tap on a transaction row: tags the transaction with the history flow, then opens
 * either an in-app details destination or a route built by ArouterNavigator.
 */
package com.renmenia.dda.presentation.checkingAccount

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.utils.TransactionRouter

class TransactionClickAdapter(private val fragment: CheckingAccountFragment) : (AccountTransaction) -> Unit {
    override fun invoke(it: AccountTransaction) {
        // Set on the transaction itself before routing, so both createRouter and the details
        // destination receive it.
        it.flow = "dda_transaction_history"
        val router = TransactionRouter.createRouter(it)
        // With no router, the Navigation component opens the details destination built from the
        // transaction and the fragment's theme model.
        if (router == null) {
            fragment.findNavController().navigate(
                TransactionDetailsAction(
                    transaction = TransactionDetails.fromAccountItem(it, fragment.themeModel),
                    flow = it.flow
                )
            )
        } else {
            ArouterNavigator.navigate(null, ArouterNavigator.buildPostcard(router))
        }
    }
}
