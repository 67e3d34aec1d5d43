/*
 * Shows the goal failure modal, with a title taken from the effect and a fixed failure message;
 * its primary button leaves the screen through HideKeyboardErrorAction.
 */
package com.renmenia.vault.presentation.goal

import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.greendotmobilesdk.StringRes

class ShowErrorDialogAction(private val fragment: VaultAddOrEditGoalFragment, private val intent: GoalSideEffect.ShowAddOrEditGoalFailDialog) :
    () -> Unit {
    override fun invoke() {
        fragment.requireActivity().showModalResult(
            title = fragment.getString(intent.title),
            message = fragment.getString(StringRes.goalFailDialogMessage),
            primaryCallback = HideKeyboardErrorAction(fragment),
        )
    }
}
