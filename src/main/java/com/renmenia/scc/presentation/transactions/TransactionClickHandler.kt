/*
 * Opens the detail screen for a tapped transaction. ACH pull, in and out types go to a bank
 * transfer route, and purse transfer and interest go to a vault route, both through the shared
 * router. Every other type falls back to the fragment's own navigation controller with a
 * TransactionDetails built from the fragment's theme.
 */
package com.renmenia.scc.presentation.transactions

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.Transaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BankTransferDetailRoute
import com.renmenia.core.router.VaultDetailRoute
import com.renmenia.dda.presentation.checkingAccount.navigateToRoute
import com.renmenia.scc.modal.TransactionDetails

class TransactionClickHandler(private val receiver: TransactionSearchFragment) : (Transaction) -> Unit {
    override fun invoke(transaction: Transaction) {
        val type = transaction.type

        // The type is matched against enum ids, and any id not listed here yields a null route,
        // which selects the fallback below.
        val route = when (type) {
            TransactionType.ACH_PULL.id, TransactionType.ACH_IN.id, TransactionType.ACH_OUT.id ->
                BankTransferDetailRoute(transaction)
            TransactionType.PURSE_TRANSFER.id, TransactionType.INTEREST.id ->
                VaultDetailRoute(transaction)
            else -> null
        }
        when(route) {
            null -> {
                // The fallback reads themeModel and the nav controller from the fragment, so it
                // needs the fragment attached when the click arrives.
                val details = TransactionDetails.fromTransaction(transaction, receiver.themeModel)
                receiver.findNavController().navigate(ActionToTransactionDetails(details))
            }

            else ->
                navigateToRoute(route, "path", ArouterNavigator.DEFAULT, route, null)
        }
    }
}
