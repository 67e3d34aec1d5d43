/*
 * When invoked, opens notification settings through `ArouterNavigator`; the `@JvmField` `INSTANCE`
 * lets Java code reuse one static instance.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.SettingsNotificationsRoute

class OpenNotificationSettings : (() -> Unit) {
    override fun invoke() {
        ArouterNavigator.navigate(SettingsNotificationsRoute.instance)
    }

    companion object {
        @JvmField
        val INSTANCE = OpenNotificationSettings()
    }
}
