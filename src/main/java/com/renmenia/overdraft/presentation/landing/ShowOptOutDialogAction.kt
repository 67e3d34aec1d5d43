/*
 * Shows the opt-out confirmation modal, using the fragment's max fee text as its message. Confirm
 * and cancel are wired to OptOutConfirmAction and OptOutCancelAction.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.greendotmobilesdk.StringRes

class ShowOptOutDialogAction(private val fragment: OverdraftLandingFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val title =
            fragment.getString(StringRes.overdraft_opt_out_title)
        val message = fragment.maxFeeText

        // The modal is stored on fragment.dialog because OptOutConfirmAction dismisses it through
        // that field.
        fragment.dialog = fragment.showModal(
            title = title,
            message = message,
            pageViewEventName = "Overdraft_OptoutConfirm",
            positiveButtonText = fragment.getString(StringRes.overdraft_opt_out_confirm),
            positiveButtonCallback = OptOutConfirmAction(fragment),
            negativeButtonText = fragment.getString(StringRes.overdraft_opt_out_cancel),
            negativeButtonCallback = OptOutCancelAction(fragment)
        )
    }
}
