package hk

import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.moneymovement.MoneyMovementAchPullConfirmFragment

/** The bank transfer confirmation's buttons ([index]): 0 confirms and sends the pull, 1 goes back to the amount. */
class ButtonClickListener(private val fragment: MoneyMovementAchPullConfirmFragment, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (index == 0) {
            fragment.submitted = true
            fragment.setButtonsEnabled(false)
            fragment.reportingEvent.attempted = true
            fragment.submitAchTransfer()
        } else {
            fragment.findNavController().popBackStack()
        }
    }
}
