/*
 * Shows a calendar-icon modal naming the selected date, whose OK button runs
 * SetCreditLimitFinishAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModalFromActivity
import com.renmenia.greendotmobilesdk.StringRes

class ShowDateConfirmDialogAction(
    private val fragment: SetCreditLimitFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().showModalFromActivity(
            icon = ModalIcon.CALENDER_BLUE,
            message = fragment.getString(StringRes.setClConfirmDateMessage, fragment.limitComponent.selectedDate.value),
            positiveButtonText = fragment.getString(StringRes.okButtonText),
            positiveButtonCallback = SetCreditLimitFinishAction(fragment)
        )
    }
}
