/*
 * Builds a route to the bill pay screen's transaction detail destination, carrying the given
 * transaction parcel; its string form reads TransactionDetail.
 */
package com.renmenia.core.router

import android.os.Parcelable
import androidx.core.os.bundleOf

data class BillPayDetailRoute(private val transaction: Parcelable) :
    BaseRoute(
        "/billPay/BillPayActivity",
        bundleOf(
            "navigation_destination" to "destination_transaction_detail",
            "destination_transaction_detail_bundle" to transaction
        )
    ) {
    override fun toString(): String = "TransactionDetail(transaction=$transaction)"
}
