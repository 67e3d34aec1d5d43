/*
 * Run for a NavigateBack effect through handleUnknownError. It shows a discard modal whose primary
 * button leaves the screen through NavigateUpAction.
 */
package com.renmenia.vault.presentation.goal

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowDiscardDialogAction(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        fragment.requireActivity().showModalResult(
            title = fragment.getString(StringRes.discardDialogTitle),
            message = fragment.getString(StringRes.discardDialogMessage),
            primaryCallback = NavigateUpAction(fragment)
        )
    }
}
