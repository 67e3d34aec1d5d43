/*
 * Maps an account transaction to the route of the detail screen that shows it, chosen only by its
 * transactionType id; each route receives the whole transaction.
 */
package com.renmenia.dda.utils

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.account.TransactionType
import com.renmenia.core.router.BillPayDetailRoute
import com.renmenia.core.router.BaseRoute
import com.renmenia.core.router.BankTransferDetailRoute
import com.renmenia.core.router.EGiftRewardsDetailRoute
import com.renmenia.core.router.TransactionDetailRoute
import com.renmenia.core.router.VaultDetailRoute

object TransactionRouter {
    /**
     * Any type not listed here yields null, so callers must expect that some transactions open no
     * detail screen.
     */
    fun createRouter(transaction: AccountTransaction): BaseRoute? = when (transaction.transactionType) {
        TransactionType.ACH_PULL.id,
        TransactionType.ACH_IN.id,
        TransactionType.ACH_OUT.id -> BankTransferDetailRoute(transaction)

        TransactionType.PURSE_TRANSFER.id,
        TransactionType.INTEREST.id -> VaultDetailRoute(transaction)

        TransactionType.EGIFT.id,
        TransactionType.EGIFTPROMO.id -> EGiftRewardsDetailRoute(transaction)

        TransactionType.BIllPAY.id -> BillPayDetailRoute(transaction)

        // Debit transfers in and out open the generic transaction detail route, not a
        // type-specific one.
        TransactionType.DEBIT_TRANSFER_IN.id,
        TransactionType.DEBIT_TRANSFER_OUT.id -> TransactionDetailRoute(transaction)

        else -> null
    }
}
