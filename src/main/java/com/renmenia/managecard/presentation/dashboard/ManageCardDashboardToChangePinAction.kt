/*
 * Navigation directions from the dashboard to the change-PIN screen. They carry the PIN model, the
 * selected card and a show-card-info flag. The arguments Bundle is built each time it is read.
 */
package com.renmenia.managecard.presentation.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.domain.model.ChangePINModel
import com.renmenia.managecard.domain.model.SelectCardModel
import java.io.Serializable

data class ManageCardDashboardToChangePinAction(
    private val changePINModel: ChangePINModel,
    private val selectedCard: SelectCardModel,
    private val isShowCardInfo: Boolean
) : NavDirections {
    /**
     * Comes from ViewIds and must match the destination action in the navigation graph.
     */
    override val actionId: Int = ViewIds.action_manageCardDashboardFragment_to_changePinFragment

    /**
     * Each model is stored as Parcelable if its class implements Parcelable, otherwise as
     * Serializable. If the class implements neither, an UnsupportedOperationException is thrown
     * when the arguments are read. The keys must match the argument names the change-PIN screen
     * reads.
     */
    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The check is made on the declared class, not the instance, so the same branch is
            // taken on every call.
            if (Parcelable::class.java.isAssignableFrom(ChangePINModel::class.java)) {
                result.putParcelable("changePINModel", changePINModel as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChangePINModel::class.java)) {
                result.putSerializable("changePINModel", changePINModel as Serializable)
            } else { throw UnsupportedOperationException(
                ChangePINModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.") }
            if (Parcelable::class.java.isAssignableFrom(SelectCardModel::class.java)) {
                result.putParcelable("selectedCard", selectedCard as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(SelectCardModel::class.java)) {
                result.putSerializable("selectedCard", selectedCard as Serializable)
            } else { throw UnsupportedOperationException(
                SelectCardModel::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.") }
            result.putBoolean("isShowCardInfo", isShowCardInfo)
            return result
        }

    /**
     * Overrides the generated data-class toString. The label differs from this class's own name.
     */
    override fun toString(): String {
        return "ActionManageCardDashboardFragmentToChangePinFragment(changePINModel=" + changePINModel +
            ", selectedCard=" + selectedCard + ", isShowCardInfo=" + isShowCardInfo + ")"
    }
}
