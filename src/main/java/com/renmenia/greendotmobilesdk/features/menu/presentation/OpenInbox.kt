/*
 * When invoked, opens the inbox by navigating to `InboxRoute.instance`; `INSTANCE` gives Java
 * callers a shared static instance.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.InboxRoute

internal class OpenInbox : (() -> Unit) {
    override fun invoke() {
        ArouterNavigator.navigate(InboxRoute.instance)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenInbox()
    }
}
