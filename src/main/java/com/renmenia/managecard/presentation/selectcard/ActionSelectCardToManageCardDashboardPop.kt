/*
 * Describes a second action from card selection to the dashboard, with the same single
 * selectedCard argument under the same Bundle key.
 */
package com.renmenia.managecard.presentation.selectcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.domain.model.SelectCardModel
import java.io.Serializable

class ActionSelectCardToManageCardDashboardPop(public val selectedCard: SelectCardModel) :
    NavDirections {
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // As in the non-pop action, the check is on the declared SelectCardModel class, so the
      // branch never varies per card.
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

  /**
   * This id is the only behavioral difference from ActionSelectCardToManageCardDashboard.
   */
  public override val actionId: Int = R.id.action_selectCardFragment_to_manageCardDashboardFragment_pop

  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    // Because classes are compared, a pop and a non-pop action carrying equal cards never compare
    // equal.
    if (other == null || javaClass != other::class.java) {
      return false
    }
    other as ActionSelectCardToManageCardDashboardPop
    if (selectedCard != other.selectedCard) {
      return false
    }
    return true
  }

  public override fun hashCode(): Int {
    return selectedCard.hashCode()
  }

  public override fun toString(): String = "ActionSelectCardFragmentToManageCardDashboardFragmentPop(selectedCard=$selectedCard)"
}
