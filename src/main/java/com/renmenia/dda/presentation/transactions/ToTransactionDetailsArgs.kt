/*
 * Builds a navigation action aimed at the transaction details destination. It carries a
 * transaction and an optional flow string, and a new argument Bundle is built each time arguments
 * is read.
 */
package com.renmenia.dda.presentation.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.greendotmobilesdk.ViewIds
import java.io.Serializable

data class ToTransactionDetailsArgs(
    val transaction: TransactionDetails,
    val flow: String?
) : NavDirections {
    override val actionId: Int
        get() = ViewIds.toTransactionDetailsFragment

    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The class check decides how the transaction is stored under the "transaction" key.
        // Parcelable is tried first, then Serializable.
        if (Parcelable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
            result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
            result.putSerializable("transaction", this.transaction as Serializable)
        } else {
            // Reached only if TransactionDetails implements neither interface, and then every read
            // of arguments throws.
            throw UnsupportedOperationException(
                TransactionDetails::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        // flow may be null, and the null is stored under "flow" as it is.
        result.putString("flow", this.flow)
        return result
    }

    override fun toString(): String {
        return "ToTransactionDetailsFragment(transaction=" + transaction + ", flow=" + flow + ")"
    }
}
