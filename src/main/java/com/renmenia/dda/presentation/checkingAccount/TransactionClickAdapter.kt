package com.renmenia.dda.presentation.checkingAccount

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.Transaction
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.dda.utils.TransactionRouter

class TransactionClickAdapter(private val fragment: CheckingAccountFragment) : (Transaction) -> Unit {
    override fun invoke(it: Transaction) {
        // Source is set before routing, so both the router and the details action see it.
        it.source = "dda_transaction_history"
        val router = TransactionRouter.createRouter(it)
        // With no router for this transaction, the local details screen is opened instead.
        if (router == null) {
            fragment.findNavController().navigate(
                TransactionDetailsAction(
                    transaction = TransactionDetails.create(it, fragment.themeModel),
                    source = it.source
                )
            )
        } else {
            ArouterNavigator.navigate(null, ArouterNavigator.buildPostcard(router))
        }
    }
}
