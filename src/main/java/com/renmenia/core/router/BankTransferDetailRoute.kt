/*
 * Builds a route to the bank transfer screen that opens its transaction detail destination,
 * carrying the given transaction parcel in the route bundle.
 */
package com.renmenia.core.router

import android.os.Parcelable
import androidx.core.os.bundleOf

data class BankTransferDetailRoute(private val transaction: Parcelable) : BaseRoute(
    "/ach/BankTransferActivity",
    bundleOf(
        "navigation_destination" to "destination_transaction_detail",
        "destination_transaction_detail_bundle" to transaction
    )
) {
    override fun toString(): String = "TransactionDetail(transaction=$transaction)"
}
