/*
 * Hides progress and shows an error modal on the fragment's activity, whose button runs
 * FAQSearchRetryAction.
 */
package com.renmenia.help.presentation

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

internal class FAQSearchErrorDialogAction(
    private val fragment: FAQSearchFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.hideProgress()
        // When the fragment has no activity, no modal appears, but progress is still hidden.
        fragment.activity?.let {
            it.showModalResult(
                style = ModalStyle.ERROR,
                message = fragment.getString(StringRes.errorModalDescription),
                buttonText = fragment.getString(StringRes.errorModalButton),
                primaryCallback = FAQSearchRetryAction(fragment),
            )
        }
    }
}
