/*
 * Sends the push-opened broadcast to the app's own package with a uri extra, then idles the main
 * looper so the receiver handles it. It then takes the next activity the application started and
 * checks that it targets DeeplinkActivity and carries the same uri under deep_link.
 */
package com.aldania.messaging

import android.content.Intent
import android.os.Looper
import com.aldania.core.DeeplinkActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** An opened Braze push notification opens its deep link in DeeplinkActivity. */
@RunWith(RobolectricTestRunner::class)
class BrazeNotificationReceiverTest {
    @Test
    fun openedNotificationOpensItsDeepLink() {
        val app = RuntimeEnvironment.getApplication()
        app.sendBroadcast(
            Intent("com.braze.push.intent.NOTIFICATION_OPENED").setPackage(app.packageName)
                .putExtra("uri", "bankapp://deeplink/vault")
        )
        // Under Robolectric the broadcast is delivered through the main looper, so no receiver has
        // run until the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(DeeplinkActivity::class.java.name, started.component?.className)
        assertEquals("bankapp://deeplink/vault", started.getStringExtra("deep_link"))
    }
}
