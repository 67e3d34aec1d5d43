/*
 * Builds a route to the vault screen's vault transaction detail destination, carrying the given
 * transaction parcel; its string form reads TransactionDetail.
 */
package com.renmenia.core.router

import android.os.Parcelable
import androidx.core.os.bundleOf

data class VaultDetailRoute(private val transaction: Parcelable) : BaseRoute(
    "/vault/VaultActivity",
    bundleOf(
        "navigation_destination" to "destination_vault_transaction_detail",
        "destination_vault_transaction_detail_bundle" to transaction
    )
) {
    override fun toString(): String = "TransactionDetail(transaction=$transaction)"
}
