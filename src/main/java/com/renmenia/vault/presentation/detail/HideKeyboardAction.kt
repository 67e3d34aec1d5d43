/*
 * Callable action that runs the fragment's popBackStackOrFinish extension each time it is invoked.
 */
package com.renmenia.vault.presentation.detail

import com.renmenia.core.extentions.popBackStackOrFinish

class HideKeyboardAction(private val fragment: VaultDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.popBackStackOrFinish()
    }

}
