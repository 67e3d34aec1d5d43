package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.greendotmobilesdk.StringRes

class ShowOptOutDialogAction(private val fragment: OverdraftLandingFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val title =
            fragment.getString(StringRes.overdraft_opt_out_title)
        val message = fragment.getMaxFeeText()

        // Kept on the fragment so the confirm action can dismiss it. Confirm starts the opt-out
        // request, while cancel only records a tracking event.
        fragment.dialog = fragment.showModal(
            title = title,
            message = message,
            viewTag = "Overdraft_OptoutConfirm",
            positiveBtnLabel = fragment.getString(StringRes.overdraft_opt_out_confirm),
            positiveBtnAction = OptOutConfirmAction(fragment),
            negativeBtnLabel = fragment.getString(StringRes.overdraft_opt_out_cancel),
            negativeBtnAction = OptOutCancelAction(fragment)
        )
    }
}
