/*
 * Describes the navigation action from card selection to the manage card dashboard, carrying the
 * chosen card as its only argument. Navigation reads actionId for the target and arguments for the
 * Bundle, while equals and hashCode make two actions with equal cards interchangeable.
 */
package com.renmenia.managecard.presentation.selectcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.domain.model.SelectCardModel
import java.io.Serializable

class ActionSelectCardToManageCardDashboard(public val selectedCard: SelectCardModel) :
    NavDirections {
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The branch depends on the interfaces SelectCardModel's class declares, not on the
      // instance, so every call takes the same one; Parcelable wins over Serializable.
      if (Parcelable::class.java.isAssignableFrom(SelectCardModel::class.java)) {
        result.putParcelable("selectedCard", this.selectedCard as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SelectCardModel::class.java)) {
        result.putSerializable("selectedCard", this.selectedCard as Serializable)
      } else {
        throw UnsupportedOperationException(SelectCardModel::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override val actionId: Int = R.id.action_selectCardFragment_to_manageCardDashboardFragment

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Exact class match is required, so a subclass never equals this action.
    if (other == null || javaClass != other::class.java) {
      return false
    }
    other as ActionSelectCardToManageCardDashboard
    if (selectedCard != other.selectedCard) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    return selectedCard.hashCode()
  }

  public override fun toString(): String = "ActionSelectCardFragmentToManageCardDashboardFragment(selectedCard=$selectedCard)"
}
