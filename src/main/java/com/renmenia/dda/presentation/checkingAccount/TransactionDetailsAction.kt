/*
 * Navigation directions to the transaction details destination, carrying a transaction and an
 * optional flow label under the argument keys "transaction" and "flow". The arguments bundle is
 * rebuilt on each read. Equality, hashing and toString all use just those two values.
 */
package com.renmenia.dda.presentation.checkingAccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.dda.domain.model.TransactionDetails
import com.renmenia.greendotmobilesdk.R
import java.io.Serializable

class TransactionDetailsAction(
    val transaction: TransactionDetails,
    val flow: String?,
) : NavDirections {
    override val actionId: Int = R.id.toTransactionDetailsFragment
    override val arguments: Bundle
        get() =
            Bundle().apply {
                // The check is on the class, not the instance, so the branch is fixed by whether
                // TransactionDetails implements Parcelable or Serializable. A class with neither
                // makes every read of arguments throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
                    putParcelable("transaction", transaction as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(TransactionDetails::class.java)) {
                    putSerializable("transaction", transaction as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        TransactionDetails::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                putString("flow", this@TransactionDetailsAction.flow)
            }

    /**
     * Two actions are equal when their transactions are equal and their flow strings match, with a
     * null flow equal only to another null flow.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as TransactionDetailsAction

        if (transaction != other.transaction) return false
        if (flow != other.flow) return false

        return true
    }

    override fun hashCode(): Int {
        // Example: hash = 31 × transaction.hashCode() + flow.hashCode(); a null flow adds 0,
        // leaving 31 × transaction.hashCode().
        var result = transaction.hashCode()
        result = 31 * result + (flow?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ToTransactionDetailsFragment(transaction=$transaction, flow=$flow)"
    }
}
