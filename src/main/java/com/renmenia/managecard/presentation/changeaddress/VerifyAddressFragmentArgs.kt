/*
 * Parses and compares the verify-address screen's navigation arguments: the address list model, a
 * user identifier, an address-only flag and a card loss type. fromBundle checks keys in a fixed
 * order, so the first missing or null required value decides which exception is thrown. Only
 * cardLossType is optional, and it defaults to UNKNOWN. equals, hashCode and toString are written
 * out over the same four fields.
 */
package com.renmenia.managecard.presentation.changeaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renmenia.commonapi.domain.model.paymentinstrument.CardLossType
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import java.io.Serializable

data class VerifyAddressFragmentArgs(
    val verifyAddressListModel: VerifyAddressListModel,
    val userIdentifier: String,
    val onlyUpdateAddress: Boolean,
    val cardLossType: CardLossType,
) : NavArgs {
    /**
     * Folds the fields with multiplier 31, counting the Boolean as 1 or 0, so objects equal under
     * equals always hash the same. Flipping only onlyUpdateAddress shifts the result by exactly
     * 31, modulo Int wraparound.
     */
    override fun hashCode(): Int {
        var result = verifyAddressListModel.hashCode()
        result = result * 31 + userIdentifier.hashCode()
        result = result * 31 + (if (onlyUpdateAddress) 1 else 0)
        result = result * 31 + cardLossType.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerifyAddressFragmentArgs) return false
        if (verifyAddressListModel != other.verifyAddressListModel) return false
        if (userIdentifier != other.userIdentifier) return false
        if (onlyUpdateAddress != other.onlyUpdateAddress) return false
        if (cardLossType != other.cardLossType) return false
        return true
    }

    override fun toString(): String = buildString {
        append("CardReplacementVerifyAddressFragmentArgs(")
        append("verifyAddressListModel=")
        append(verifyAddressListModel)
        append(", ")
        append("userIdentifier=")
        append(userIdentifier)
        append(", ")
        // The label shows the bundle key name rather than the property name.
        append("isOnlyUpdateAddress=")
        append(onlyUpdateAddress)
        append(", ")
        append("cardLossType=")
        append(cardLossType)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyAddressFragmentArgs {
            // Lets the bundle unmarshal Parcelable values whose classes live in this module.
            bundle.classLoader = VerifyAddressFragmentArgs::class.java.classLoader
            require(bundle.containsKey("verifyAddressListModel")) {
                "Required argument \"verifyAddressListModel\" is missing and does not have an android:defaultValue"
            }
            // The Parcelable/Serializable check tests the declared class at runtime; if it fails,
            // every call throws UnsupportedOperationException. A stored value of the wrong type
            // fails the cast with ClassCastException.
            val verifyAddressListModel = when {
                Parcelable::class.java.isAssignableFrom(VerifyAddressListModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(VerifyAddressListModel::class.java) -> {
                    bundle.get("verifyAddressListModel") as VerifyAddressListModel?
                        ?: throw IllegalArgumentException(
                            "Argument \"verifyAddressListModel\" is marked as non-null but was passed a null value."
                        )
                }
                else -> throw UnsupportedOperationException(
                    VerifyAddressListModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // An absent key yields UNKNOWN, but a present key holding null throws instead of
            // defaulting.
            val cardLossType = if (bundle.containsKey("cardLossType")) {
                when {
                    Parcelable::class.java.isAssignableFrom(CardLossType::class.java) ||
                            Serializable::class.java.isAssignableFrom(CardLossType::class.java) -> {
                        bundle.get("cardLossType") as CardLossType?
                            ?: throw IllegalArgumentException(
                                "Argument \"cardLossType\" is marked as non-null but was passed a null value."
                            )
                    }
                    else -> throw UnsupportedOperationException(
                        CardLossType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else CardLossType.UNKNOWN
            require(bundle.containsKey("userIdentifier")) {
                "Required argument \"userIdentifier\" is missing and does not have an android:defaultValue"
            }
            // getString yields null both for a stored null and for a non-String value, and both
            // cases throw here.
            val userIdentifier = bundle.getString("userIdentifier")
                ?: throw IllegalArgumentException(
                    "Argument \"userIdentifier\" is marked as non-null but was passed a null value."
                )
            // The bundle key is isOnlyUpdateAddress although the field is onlyUpdateAddress.
            // getBoolean returns false if the stored value is not a Boolean.
            require(bundle.containsKey("isOnlyUpdateAddress")) {
                "Required argument \"isOnlyUpdateAddress\" is missing and does not have an android:defaultValue"
            }
            val onlyUpdateAddress = bundle.getBoolean("isOnlyUpdateAddress")
            return VerifyAddressFragmentArgs(
                verifyAddressListModel,
                userIdentifier,
                onlyUpdateAddress,
                cardLossType
            )
        }
    }
}
