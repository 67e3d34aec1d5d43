package f5

import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.aldania.core.features.prelogin.event.CricketPromoCheckEvent

/**
 * Hears AppsFlyer's deep link for a session already logged in and reports it in [event]: whether
 * one was found within [timeoutSeconds] of [startMillis], and its value.
 */
class ChangeListenerWrapper(
    private val timeoutSeconds: Int,
    private val startMillis: Long,
    private val event: CricketPromoCheckEvent
) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        val inTime = System.currentTimeMillis() - startMillis <= timeoutSeconds * 1000L
        val found = result.status == DeepLinkResult.Status.FOUND
        event.setFlag(found && inTime)
        event.setText(result.deepLink?.deepLinkValue)
        event.report(null)
    }
}
