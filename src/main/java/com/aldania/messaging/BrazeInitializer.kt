/*
 * Starts the Braze SDK in a fixed order. It enables the SDK, applies a configuration built from
 * the given API key, endpoint and Firebase sender id, and then attaches the app's in-app message
 * handlers. Last, it registers activity lifecycle callbacks on the application.
 */
package com.aldania.messaging

import android.content.Context
import android.util.Log
import com.braze.Braze
import com.braze.BrazeActivityLifecycleCallbackListener
import com.braze.configuration.BrazeConfig
import com.braze.support.BrazeLogger
import com.braze.ui.inappmessage.BrazeInAppMessageManager

object BrazeInitializer {
    fun initialize(brazeAPIKey: String, firebaseSenderId: String, brazeEndpoint: String, app: Context) {
        // Only error-level SDK logs are printed.
        BrazeLogger.logLevel = Log.ERROR
        Braze.enableSdk(app)
        val config = BrazeConfig.Builder()
            .setIsFirebaseCloudMessagingRegistrationEnabled(true)
            .setInAppMessageTestPushEagerDisplayEnabled(true)
            .setApiKey(brazeAPIKey)
            .setCustomEndpoint(brazeEndpoint)
            .setSmallNotificationIcon("notification_icon")
            .setPushDeepLinkBackStackActivityEnabled(true)
            .setFirebaseCloudMessagingSenderIdKey(firebaseSenderId)
            .build()
        Braze.configure(app, config)
        // Native clicks and HTML link actions each get their own InAppMessageHandler, and the two
        // share nothing but the context.
        BrazeInAppMessageManager.getInstance().setCustomInAppMessageManagerListener(InAppMessageHandler(app))
        BrazeInAppMessageManager.getInstance().setCustomHtmlInAppMessageActionListener(InAppMessageHandler(app))
        // Registered on the application, so every activity's lifecycle is reported to Braze.
        BrazeActivityLifecycleCallbackListener(true, true).registerOnApplication(app)
    }
}
