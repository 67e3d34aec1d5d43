/*
 * Reads the CVV verification screen's eight required arguments from a Bundle into an immutable
 * data class. fromBundle checks the keys in declaration order, amount first and minFeeAmount last,
 * and throws IllegalArgumentException at the first key that is absent or holds null, so a caller
 * must put every key before navigating. The two BigDecimal values are read with Bundle.get and a
 * cast, and the six strings with getString. Nothing is defaulted, and no value is checked beyond
 * presence and type.
 */
package com.renmenia.debitcardtransfer.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable
import java.math.BigDecimal

/**
 * Arguments for opening the fragment from the navigation graph.
 */
data class DebitCardTransferVerifyCvvFragmentArgs(
    val amount: BigDecimal,
    val externalCardId: String,
    val fromAccountName: String,
    val fromAccountNameSuffix: String,
    val toAccountName: String,
    val toAccountNameSuffix: String,
    val feePercentage: String,
    val minFeeAmount: BigDecimal
) : NavArgs {
    companion object {
        /**
         * JvmStatic lets Java callers write
         * DebitCardTransferVerifyCvvFragmentArgs.fromBundle(bundle) without going through
         * Companion.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebitCardTransferVerifyCvvFragmentArgs {
            // The class loader is set before the first read, so any unparcelling of the bundle's
            // contents uses this class's loader.
            bundle.classLoader = DebitCardTransferVerifyCvvFragmentArgs::class.java.classLoader
            // A key that is present but mapped to null passes this check and is rejected by the
            // null branch below, so a missing key and a null value produce different messages.
            if (!bundle.containsKey("amount")) {
                throw IllegalArgumentException("Required argument \"amount\" is missing and does not have an android:defaultValue")
            } else {
                // BigDecimal implements Serializable, so this condition is false and the exception
                // below is not thrown for this type.
                if (!Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) &&
                    !Serializable::class.java.isAssignableFrom(BigDecimal::class.java)
                ) {
                    throw UnsupportedOperationException(
                        BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // A value of another type under amount makes the cast throw ClassCastException
                // rather than IllegalArgumentException; for example, a String "10" fails here.
                val amount = bundle.get("amount") as BigDecimal?
                    ?: throw IllegalArgumentException("Argument \"amount\" is marked as non-null but was passed a null value.")
                if (!bundle.containsKey("externalCardId")) {
                    throw IllegalArgumentException("Required argument \"externalCardId\" is missing and does not have an android:defaultValue")
                } else {
                    // getString returns null for a value that is not a String, so such a value
                    // reaches the null branch and throws IllegalArgumentException.
                    val externalCardId = bundle.getString("externalCardId")
                        ?: throw IllegalArgumentException("Argument \"externalCardId\" is marked as non-null but was passed a null value.")
                    if (!bundle.containsKey("fromAccountName")) {
                        throw IllegalArgumentException("Required argument \"fromAccountName\" is missing and does not have an android:defaultValue")
                    } else {
                        val fromAccountName = bundle.getString("fromAccountName")
                            ?: throw IllegalArgumentException("Argument \"fromAccountName\" is marked as non-null but was passed a null value.")
                        if (!bundle.containsKey("fromAccountNameSuffix")) {
                            throw IllegalArgumentException("Required argument \"fromAccountNameSuffix\" is missing and does not have an android:defaultValue")
                        } else {
                            val fromAccountNameSuffix = bundle.getString("fromAccountNameSuffix")
                                ?: throw IllegalArgumentException("Argument \"fromAccountNameSuffix\" is marked as non-null but was passed a null value.")
                            if (!bundle.containsKey("toAccountName")) {
                                throw IllegalArgumentException("Required argument \"toAccountName\" is missing and does not have an android:defaultValue")
                            } else {
                                val toAccountName = bundle.getString("toAccountName")
                                    ?: throw IllegalArgumentException("Argument \"toAccountName\" is marked as non-null but was passed a null value.")
                                if (!bundle.containsKey("toAccountNameSuffix")) {
                                    throw IllegalArgumentException("Required argument \"toAccountNameSuffix\" is missing and does not have an android:defaultValue")
                                } else {
                                    val toAccountNameSuffix = bundle.getString("toAccountNameSuffix")
                                        ?: throw IllegalArgumentException("Argument \"toAccountNameSuffix\" is marked as non-null but was passed a null value.")
                                    if (!bundle.containsKey("feePercentage")) {
                                        throw IllegalArgumentException("Required argument \"feePercentage\" is missing and does not have an android:defaultValue")
                                    } else {
                                        // feePercentage stays a String; no numeric parsing or
                                        // range check happens here.
                                        val feePercentage = bundle.getString("feePercentage")
                                            ?: throw IllegalArgumentException("Argument \"feePercentage\" is marked as non-null but was passed a null value.")
                                        if (!bundle.containsKey("minFeeAmount")) {
                                            throw IllegalArgumentException("Required argument \"minFeeAmount\" is missing and does not have an android:defaultValue")
                                        } else {
                                            if (!Parcelable::class.java.isAssignableFrom(BigDecimal::class.java) &&
                                                !Serializable::class.java.isAssignableFrom(BigDecimal::class.java)
                                            ) {
                                                throw UnsupportedOperationException(
                                                    BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                                                )
                                            }
                                            // minFeeAmount follows the same rules as amount: an
                                            // absent, null or non-BigDecimal value ends the call
                                            // with an exception.
                                            val minFeeAmount = bundle.get("minFeeAmount") as BigDecimal?
                                                ?: throw IllegalArgumentException("Argument \"minFeeAmount\" is marked as non-null but was passed a null value.")
                                            // Positional arguments must stay in the constructor's
                                            // declaration order, because adjacent String
                                            // parameters would still compile if swapped.
                                            return DebitCardTransferVerifyCvvFragmentArgs(
                                                amount,
                                                externalCardId,
                                                fromAccountName,
                                                fromAccountNameSuffix,
                                                toAccountName,
                                                toAccountNameSuffix,
                                                feePercentage,
                                                minFeeAmount
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
