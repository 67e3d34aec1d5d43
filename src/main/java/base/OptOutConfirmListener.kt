package base

import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.securedcard.fragment.NewCreditScoreFragment

/** The credit score opt-out question: its button withdraws the terms (the page observes the outcome), cancel closes it. */
class OptOutConfirmListener(private val page: NewCreditScoreFragment) : BaseDialogHandle.Listener {
    override fun onPositiveClick(dialog: BaseDialogHandle, string: String) {
        dialog.dismiss()
        page.getViewModel().optOut()
    }

    override fun onNegativeClick() {
        (page.parentFragmentManager.fragments.lastOrNull { it is BaseDialogHandle } as? BaseDialogHandle)?.dismiss()
    }
}
