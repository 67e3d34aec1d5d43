/*
 * Navigation directions from the make-transfer screen to CVV verification, carrying the amount,
 * card id, account labels and fee terms. The arguments bundle is built fresh on each read, and
 * each value is stored under a key that matches its property name.
 */
package com.renmenia.debitcardtransfer.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds
import java.io.Serializable
import java.math.BigDecimal

/**
 * All properties are required and non-null, so each bundle key is always present.
 */
data class MakeTransferToVerifyCvvArgs(
    val amount: BigDecimal,
    val externalCardId: String,
    val fromAccountName: String,
    val fromAccountNameSuffix: String,
    val toAccountName: String,
    val toAccountNameSuffix: String,
    val feePercentage: String,
    val minFeeAmount: BigDecimal,
) : NavDirections {
    /**
     * Destination action the navigation controller resolves when these directions are used.
     */
    override val actionId = ViewIds.actionMakeTransferToVerifyCvv

    /**
     * BigDecimal is Serializable but not Parcelable, so both amount blocks take the
     * putSerializable branch, and the Parcelable and exception branches do not run for this type.
     */
    override val arguments: Bundle
        get() = Bundle().apply {
            // region amount
            if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                putParcelable("amount", amount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                putSerializable("amount", amount)
            } else {
                throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endregion

            putString("externalCardId", externalCardId)
            putString("fromAccountName", fromAccountName)
            putString("fromAccountNameSuffix", fromAccountNameSuffix)
            putString("toAccountName", toAccountName)
            putString("toAccountNameSuffix", toAccountNameSuffix)
            // The fee percentage travels as a string, while the minimum fee stays a BigDecimal.
            putString("feePercentage", feePercentage)

            // region minFeeAmount
            if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                putParcelable("minFeeAmount", minFeeAmount as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
                putSerializable("minFeeAmount", minFeeAmount)
            } else {
                throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // endregion
        }

    /**
     * Lists every property under the action's name rather than the class name.
     */
    override fun toString(): String =
        "ActionMakeTransferToVerifyCvv(amount=" + amount + ", externalCardId=" + externalCardId +
            ", fromAccountName=" + fromAccountName + ", fromAccountNameSuffix=" + fromAccountNameSuffix +
            ", toAccountName=" + toAccountName + ", toAccountNameSuffix=" + toAccountNameSuffix +
            ", feePercentage=" + feePercentage + ", minFeeAmount=" + minFeeAmount + ")"
}
