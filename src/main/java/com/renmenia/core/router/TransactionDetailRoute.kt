/*
 * Route to the debit card transfer activity, telling it to open transaction detail and passing the
 * parcelable transaction. The custom toString names only the transaction.
 */
package com.renmenia.core.router

import android.os.Parcelable
import androidx.core.os.bundleOf

data class TransactionDetailRoute(
    val transaction: Parcelable,
) : BaseRoute(
    route = "/debitcardtransfer/DebitCardTransferActivity",
    bundle = bundleOf(
        "navigation_destination" to "destination_debit_card_transfer_transaction_detail",
        "destination_debit_card_transfer_transaction_detail_bundle" to transaction
    )
) {
    override fun toString(): String = "TransactionDetail(transaction=$transaction)"
}
