/*
 * Primary callback of the goal fail modal; it leaves the screen through
 * AndroidUtils.popBackStackOrFinish, as HideKeyboardAction does.
 */
package com.renmenia.vault.presentation.goal

import com.renmenia.core.extentions.AndroidUtils

class HideKeyboardErrorAction(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
