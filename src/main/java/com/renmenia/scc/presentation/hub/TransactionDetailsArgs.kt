/*
 * Navigation directions to the transaction details destination, carrying one TransactionDetails
 * under the "transaction" key. The arguments bundle is rebuilt on each read. The value is stored
 * as Parcelable or, failing that, as Serializable, and UnsupportedOperationException is thrown if
 * it is neither. Equality and hash code depend only on the transaction, so two instances with
 * equal transactions compare equal.
 */
package com.renmenia.scc.presentation.hub

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.modal.TransactionDetails
import java.io.Serializable

class TransactionDetailsArgs(
    val transaction: TransactionDetails
) : NavDirections {
    override val actionId = ViewIds.toTransactionDetailsFragment
    @Suppress("CAST_NEVER_SUCCEEDS")
  override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is checked first, so a type that implements both is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
            result.putParcelable("transaction", this.transaction as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
            result.putSerializable("transaction", this.transaction as Serializable)
        } else {
            throw UnsupportedOperationException(TransactionDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetailsArgs) return false

        if (transaction != other.transaction) return false

        return true
    }

    override fun hashCode(): Int {
        return transaction.hashCode()
    }

    override fun toString(): String {
        return "ToTransactionDetailsFragment(transaction=$transaction)"
    }
}
