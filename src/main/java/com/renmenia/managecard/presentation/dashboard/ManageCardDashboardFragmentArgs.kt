/*
 * Reads the dashboard's single required argument, the selected card, back out of a Bundle.
 * fromBundle throws IllegalArgumentException when the key is missing or maps to null. It throws
 * UnsupportedOperationException when the model class is neither Parcelable nor Serializable.
 */
package com.renmenia.managecard.presentation.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.renmenia.managecard.domain.model.SelectCardModel
import java.io.Serializable

data class ManageCardDashboardFragmentArgs(
    val selectedCard: SelectCardModel,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ManageCardDashboardFragmentArgs {
            // The class loader must be set before reading so the custom card model can be
            // unmarshalled.
            bundle.classLoader = ManageCardDashboardFragmentArgs::class.java.classLoader
            val __selectedCard: SelectCardModel?
            if (bundle.containsKey("selectedCard")) {
                if (Parcelable::class.java.isAssignableFrom(SelectCardModel::class.java)
                    || Serializable::class.java.isAssignableFrom(SelectCardModel::class.java)
                ) {
                    // A value of another type under this key makes the cast throw
                    // ClassCastException.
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
            return ManageCardDashboardFragmentArgs(__selectedCard)
        }
    }
}
