/*
 * Handles Braze push-opened broadcasts and ignores every other action. When the ab_use_webview
 * extra is present, Braze's own routing opens the notification. Otherwise the uri extra is handed
 * to DeeplinkActivity through a one-shot PendingIntent that is sent at once.
 */
package com.aldania.messaging

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.braze.push.BrazeNotificationUtils
import com.aldania.core.DeeplinkActivity

class BrazeNotificationReceiver : BroadcastReceiver() {

    companion object {}

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val uri = intent.getStringExtra("uri")
        // Only whether this extra is present matters, not its value.
        val abUseWebview = intent.getStringExtra("ab_use_webview")
        if (action == "com.braze.push.intent.NOTIFICATION_OPENED") {
            if (abUseWebview != null) {
                BrazeNotificationUtils.routeUserWithNotificationOpenedIntent(context, intent)
            } else {
                val deeplinkIntent = Intent(context, DeeplinkActivity::class.java)
                // Without a uri, DeeplinkActivity starts with no deep_link extra.
                if (uri != null) {
                    deeplinkIntent.putExtra("deep_link", uri)
                }
                val flags = 0
                deeplinkIntent.flags = flags
                val requestCode = 0
                // Request code 0 with FLAG_UPDATE_CURRENT means a matching pending intent from an
                // earlier open has its extras replaced, not reused. FLAG_IMMUTABLE keeps them
                // fixed after creation.
                val pendingIntent = PendingIntent.getActivity(
                    context, requestCode, deeplinkIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
                pendingIntent.send()
            }
        }
    }
}
