/*
 * Primary callback of the goal success modal; it pops the fragment's back stack, or finishes,
 * through AndroidUtils.
 */
package com.renmenia.vault.presentation.goal

import com.renmenia.core.extentions.AndroidUtils

class HideKeyboardAction(private val fragment: VaultAddOrEditGoalFragment) : () -> Unit {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
