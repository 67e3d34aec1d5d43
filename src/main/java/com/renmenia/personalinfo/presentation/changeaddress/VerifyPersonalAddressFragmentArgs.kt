/*
 * Holds the verify-address screen's arguments as typed values. `fromBundle` reads "userIdentifier"
 * and "addressListModel", the same keys `ToVerifyAddressAction.arguments` writes, and throws
 * IllegalArgumentException when either key is absent or holds null. `equals`, `hashCode` and
 * `toString` cover both fields, so two instances with equal values compare equal.
 */
package com.renmenia.personalinfo.presentation.changeaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import java.io.Serializable

public class VerifyPersonalAddressFragmentArgs(
  public val userIdentifier: String,
  public val addressListModel: VerifyAddressListModel,
) : NavArgs {

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VerifyPersonalAddressFragmentArgs) return false
    if (this.userIdentifier != other.userIdentifier) return false
    if (this.addressListModel != other.addressListModel) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash combines the fields the same way as `ToVerifyAddressAction`: 31 ×
    // hash(userIdentifier) + hash(addressListModel).
    var result = this.userIdentifier.hashCode()
    result = 31 * result + (this.addressListModel.hashCode())
    return result
  }

  public override fun toString(): String {
    return "VerifyPersonalAddressFragmentArgs(userIdentifier=${this.userIdentifier}, addressListModel=${this.addressListModel})"
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): VerifyPersonalAddressFragmentArgs {
      // The class loader is set before any read so that custom Parcelable or Serializable values
      // in the bundle can be resolved to this module's classes.
      bundle.classLoader = VerifyPersonalAddressFragmentArgs::class.java.classLoader
      val __userIdentifier : String?
      if (bundle.containsKey("userIdentifier")) {
        __userIdentifier = bundle.getString("userIdentifier")
        if (__userIdentifier == null) {
          throw IllegalArgumentException("Argument \"userIdentifier\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"userIdentifier\" is missing and does not have an android:defaultValue")
      }
      val __addressListModel : VerifyAddressListModel?
      if (bundle.containsKey("addressListModel")) {
        // Either interface is accepted here. A stored value of some other type would fail at the
        // cast on the next line with ClassCastException rather than with these messages.
        if (Parcelable::class.java.isAssignableFrom(VerifyAddressListModel::class.java) ||
            Serializable::class.java.isAssignableFrom(VerifyAddressListModel::class.java)) {
          __addressListModel = bundle.get("addressListModel") as VerifyAddressListModel?
        } else {
          throw UnsupportedOperationException(VerifyAddressListModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__addressListModel == null) {
          throw IllegalArgumentException("Argument \"addressListModel\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"addressListModel\" is missing and does not have an android:defaultValue")
      }
      // Both locals are non-null at this point, because every null or missing path above throws.
      return VerifyPersonalAddressFragmentArgs(__userIdentifier, __addressListModel)
    }
  }
}
