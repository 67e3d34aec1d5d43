/*
 * Builds a route to the eGift rewards screen's transaction detail destination, carrying the given
 * transaction parcel; unlike similar routes the transaction is public.
 */
package com.renmenia.core.router

import android.os.Parcelable
import androidx.core.os.bundleOf

data class EGiftRewardsDetailRoute(val transaction: Parcelable) : BaseRoute(
    "/EGift/EGiftRewardsActivity",
    bundleOf(
        "navigation_destination" to "destination_transaction_detail",
        "destination_transaction_detail_bundle" to transaction
    )
) {
    override fun toString(): String = "TransactionDetail(transaction=$transaction)"
}
