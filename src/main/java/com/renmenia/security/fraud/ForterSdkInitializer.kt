/*
 * Starts the Forter SDK for the app. It initializes the singleton with the application, a site ID
 * and the device ID from DeviceIdProvider, then logs that ID. It then hooks the SDK into activity
 * lifecycle events and reports the app as active.
 */
package com.renmenia.security.fraud

import android.app.Application
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.interfaces.IForterSDK
import com.forter.mobile.fortersdk.models.TrackType
import com.renmenia.core.data.DeviceIdProvider
import com.renmenia.core.logger.GDLogger

object ForterSdkInitializer {

    fun initialize(application: Application) {
        val forterSDK: IForterSDK = ForterSDK.getInstance()
        val deviceId = DeviceIdProvider.getOrCreateDeviceId(null)
        forterSDK.init(
            application,
            "YOUR_FORTER_SITE_ID",
            deviceId
        )

        GDLogger.debug("ForterSDK", "MOBILE UID: $deviceId")
        application.registerActivityLifecycleCallbacks(forterSDK.activityLifecycleCallbacks);
        ForterSDK.getInstance().trackAction(TrackType.APP_ACTIVE)
    }
}
