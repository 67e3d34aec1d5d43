/*
 * Invoking it strips route down to its digits and passes them to AndroidUtils.dialPhone with the
 * fragment.
 */
package com.renmenia.vault.util

import androidx.fragment.app.Fragment
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.digitsOrEmpty

class OpenFragmentAction(
    private val fragment: Fragment,
    private val route: String
) : () -> Unit {
    override fun invoke() {
        AndroidUtils.dialPhone(fragment, route.digitsOrEmpty())
    }
}
