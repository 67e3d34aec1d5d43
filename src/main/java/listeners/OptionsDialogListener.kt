package listeners

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.rewards.RewardsProductInfoFragment

/** The reward product page's message of the failure [code]: OK closes it and the amount is checked again. */
class OptionsDialogListener(private val code: Int, private val fragment: RewardsProductInfoFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        fragment.validateAmountField()
    }
}
