/*
 * Holds the single required argument of an edit-address screen, an EditAddressModel, and rebuilds
 * it from a navigation Bundle. fromBundle sets the bundle's class loader, then requires both the
 * key and a non-null value. Equality and hashing depend on the model alone.
 */
package com.renmenia.managecard.presentation.changeaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renmenia.managecard.domain.model.EditAddressModel
import java.io.Serializable

data class EditAddressFragmentArgs(
    val editAddressModel: EditAddressModel
) : NavArgs {
    override fun hashCode(): Int = editAddressModel.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EditAddressFragmentArgs) return false
        if (editAddressModel != other.editAddressModel) return false
        return true
    }

    override fun toString(): String = buildString {
        append("CardReplacementEditAddressFragmentArgs(")
        append("editAddressModel=")
        append(editAddressModel)
        append(")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EditAddressFragmentArgs {
            // Points unmarshalling at this module's class loader so the model's Parcelable class
            // can be found.
            bundle.classLoader = EditAddressFragmentArgs::class.java.classLoader
            require(bundle.containsKey("editAddressModel")) {
                "Required argument \"editAddressModel\" is missing and does not have an android:defaultValue"
            }
            // The type check runs at runtime: a model that is neither Parcelable nor Serializable
            // makes every call throw UnsupportedOperationException, even when the key is present.
            // A stored value of another type fails the cast with ClassCastException.
            val editAddressModel = when {
                Parcelable::class.java.isAssignableFrom(EditAddressModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(EditAddressModel::class.java) -> {
                    bundle.get("editAddressModel") as EditAddressModel?
                        ?: throw IllegalArgumentException(
                            "Argument \"editAddressModel\" is marked as non-null but was passed a null value."
                        )
                }
                else -> throw UnsupportedOperationException(
                    EditAddressModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            return EditAddressFragmentArgs(editAddressModel)
        }
    }
}
