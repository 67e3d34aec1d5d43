package com.aldania.core

import android.app.Activity
import com.renmenia.greendotmobilesdk.publicAccess.GDClientSession

/**
 * The host's part of the feature SDK, as an app that embeds it does it. [GDApplication] starts the
 * SDK (GDMobileClient.initialize, its reporters, GDMobileClient.client with the partner's
 * configuration); once the SDK hands its session to the app's delegate, the host opens the SDK from
 * its activity with that session. Everything after that is the SDK's own flow.
 *
 * Run under Robolectric: `mvn -B -o test -Dtest=SdkEntryTest` (SdkEntryTest starts the app, calls
 * [open] and follows the SDK to its home).
 */
object SdkHostExample {

    fun open(from: Activity) {
        val app = from.application as GDApplication
        val session: GDClientSession = app.sdkSession
            ?: error("the SDK handed over no session: state ${app.sdkState}, ${app.sdkError}")
        session.startSession(from, null, null)
    }
}
