/*
 * When invoked, navigates to the routing numbers screen via `ArouterNavigator`; `INSTANCE` is a
 * shared static field usable from Java.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DDARoutingNumbersRoute

class OpenRoutingNumbers : (() -> Unit) {
    override fun invoke() {
        ArouterNavigator.navigate(DDARoutingNumbersRoute.instance)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenRoutingNumbers()
    }
}
