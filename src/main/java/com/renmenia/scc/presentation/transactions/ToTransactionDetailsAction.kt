/*
 * Navigation directions that open the transaction details destination with one transaction as the
 * argument. The bundle is rebuilt on each read and stores the transaction under the "transaction"
 * key, as a Parcelable when its class is one, otherwise as a Serializable, and it throws if the
 * class is neither. Equality and hash depend only on the transaction, so actions for equal
 * transactions compare equal.
 */
package com.renmenia.scc.presentation.transactions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.scc.modal.TransactionDetails
import java.io.Serializable

class ToTransactionDetailsAction(val transaction: TransactionDetails) : NavDirections {
    override val actionId: Int
        get() = ViewIds.toTransactionDetailsFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check looks at the class rather than the instance, so every transaction takes
            // the same branch.
            if (Parcelable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
                result.putParcelable("transaction", transaction as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
                result.putSerializable("transaction", transaction as Serializable)
            } else {
                throw UnsupportedOperationException(TransactionDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is ToTransactionDetailsAction) return false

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
