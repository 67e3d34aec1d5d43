/*
 * When invoked, navigates to `OverdraftRoute.instance` through `ArouterNavigator`; `INSTANCE` is
 * exposed as a static field for Java callers.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.OverdraftRoute

class OpenOverdraft : (() -> Unit) {
    override fun invoke() {
        ArouterNavigator.navigate(OverdraftRoute.instance)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenOverdraft()
    }
}
