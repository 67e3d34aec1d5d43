/*
 * Describes a navigation request to the verify-address destination that carries a user identifier
 * and a list of addresses. Reading `arguments` builds a new Bundle under the keys "userIdentifier"
 * and "addressListModel", which `VerifyPersonalAddressFragmentArgs.fromBundle` reads back on the
 * receiving screen. Equality and hashing use both fields.
 */
package com.renmenia.personalinfo.presentation.changeaddress

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.featurecontrol.domain.model.VerifyAddressListModel
import com.renmenia.greendotmobilesdk.ViewIds
import java.io.Serializable

public class ToVerifyAddressAction(
  public val userIdentifier: String,
  public val addressListModel: VerifyAddressListModel,
) : NavDirections {
  public override val actionId: Int = ViewIds.toVerifyAddress

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("userIdentifier", this.userIdentifier)
      // The Parcelable check runs first, so a model class implementing both interfaces is stored
      // as Parcelable. If it implements neither, the exception is thrown each time `arguments` is
      // read, not when the action is built.
      if (Parcelable::class.java.isAssignableFrom(VerifyAddressListModel::class.java)) {
        result.putParcelable("addressListModel", this.addressListModel as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VerifyAddressListModel::class.java)) {
        result.putSerializable("addressListModel", this.addressListModel as Serializable)
      } else {
        throw UnsupportedOperationException(VerifyAddressListModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ToVerifyAddressAction) return false
    if (this.userIdentifier != other.userIdentifier) return false
    if (this.addressListModel != other.addressListModel) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = this.userIdentifier.hashCode()
    // The hash works as 31 × hash(userIdentifier) + hash(addressListModel), so swapping models
    // changes the result even for the same user.
    result = 31 * result + (this.addressListModel.hashCode())
    return result
  }

  public override fun toString(): String {
    return "ToVerifyAddress(userIdentifier=${this.userIdentifier}, addressListModel=${this.addressListModel})"
  }
}
