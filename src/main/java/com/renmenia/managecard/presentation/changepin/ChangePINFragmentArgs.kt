/*
 * Rebuilds the change-PIN screen's navigation arguments from a Bundle. The bundle holds two
 * required model objects and an optional flag. fromBundle checks, for each required key in turn,
 * that the key is present, that the model class is Parcelable or Serializable, and that the stored
 * value is non-null, and throws at the first failure. The flag falls back to false when absent.
 * The key strings here must match the ones the bundle was written with.
 */
package com.renmenia.managecard.presentation.changepin

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renmenia.managecard.domain.model.ChangePINModel
import com.renmenia.managecard.domain.model.SelectCardModel
import java.io.Serializable

data class ChangePINFragmentArgs(
    val changePINModel: ChangePINModel,
    val selectedCard: SelectCardModel,
    val isShowCardInfo : Boolean = false
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePINFragmentArgs {
            // Sets the class loader before any read so the app's own model classes can be
            // unmarshalled from the bundle.
            bundle.classLoader = ChangePINFragmentArgs::class.java.classLoader
            val __changePINModel : ChangePINModel?
            if (bundle.containsKey("changePINModel")) {
                // Checks the declared model class, not the stored value, so a class that is
                // neither Parcelable nor Serializable makes every call throw, whatever the bundle
                // holds.
                if (Parcelable::class.java.isAssignableFrom(ChangePINModel::class.java)
                    || Serializable::class.java.isAssignableFrom(ChangePINModel::class.java)) {
                    // If the key holds a value of some other type, this cast throws
                    // ClassCastException.
                    __changePINModel = bundle.get("changePINModel") as ChangePINModel?
                } else {
                    throw UnsupportedOperationException(ChangePINModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but mapped to null is rejected just like a missing key,
                // only with a different message.
                if (__changePINModel == null) {
                    throw IllegalArgumentException("Argument \"changePINModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"changePINModel\" is missing and does not have an android:defaultValue")
            }
            val __selectedCard : SelectCardModel?
            if (bundle.containsKey("selectedCard")) {
                if (Parcelable::class.java.isAssignableFrom(SelectCardModel::class.java)
                    || Serializable::class.java.isAssignableFrom(SelectCardModel::class.java)) {
                    __selectedCard = bundle.get("selectedCard") as SelectCardModel?
                } else {
                    throw UnsupportedOperationException(SelectCardModel::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedCard == null) {
                    throw IllegalArgumentException("Argument \"selectedCard\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedCard\" is missing and does not have an android:defaultValue")
            }
            // isShowCardInfo is optional: getBoolean returns false when the key is absent, which
            // matches the constructor default.
            return ChangePINFragmentArgs(__changePINModel, __selectedCard,bundle.getBoolean("isShowCardInfo", false))
        }
    }
}
