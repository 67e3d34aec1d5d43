/*
 * Callback that pops the fragment's back stack or finishes its activity through AndroidUtils when
 * invoked.
 */
package com.renmenia.vault.util

import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.extentions.AndroidUtils

class FragmentErrorAction(private val fragment: BaseFragment) : Function0<Unit> {
    override fun invoke() {
        AndroidUtils.popBackStackOrFinish(fragment)
    }
}
