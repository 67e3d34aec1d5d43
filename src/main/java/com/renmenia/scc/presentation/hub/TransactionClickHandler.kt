/*
 * Opens the detail view for a tapped transaction. The transaction's type id picks the path: ACH
 * pull, in and out transfers get a bank transfer route, purse transfers and interest get a vault
 * route. Every other type stays inside the navigation graph and opens the card detail screen, with
 * transaction details built using the fragment's theme.
 */
package com.renmenia.scc.presentation.hub

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.router.BankTransferDetailRoute
import com.renmenia.core.router.BaseRoute
import com.renmenia.core.router.VaultDetailRoute
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.dda.presentation.checkingAccount.RouterNavigationUtil
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.modal.TransactionDetails

internal class TransactionClickHandler(
    private val receiver: SCCHubFragment
) : (AccountTransaction) -> Unit {
    override fun invoke(transaction: AccountTransaction) {
        transaction.apply {
            val type = transactionType
            // Types are compared by raw id, and apply makes the transaction the route argument;
            // for example a type equal to INTEREST.id gets a VaultDetailRoute.
            val route: BaseRoute? = when {
                (type == TransactionType.ACH_PULL.id || type == TransactionType.ACH_IN.id || type == TransactionType.ACH_OUT.id) -> {
                    BankTransferDetailRoute(this)
                }

                (type == TransactionType.PURSE_TRANSFER.id || type == TransactionType.INTEREST.id) -> {
                    VaultDetailRoute(this)
                }

                else -> null
            }
            // A non-null route is sent through the router utility rather than the fragment's nav
            // controller.
            if (route == null)
                receiver.findNavController().navigate(
                    ViewIds.sccDetail, bundleOf("transaction" to TransactionDetails.create(this, receiver.themeModel))
                )
            else
                RouterNavigationUtil.navigate(route, "path", ArouterNavigator, route, null)
        }
    }
}
