package deeplink

import android.os.Handler
import android.os.Looper
import androidx.navigation.fragment.findNavController
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.aldania.core.features.prelogin.PreLoginFragment
import com.aldania.go2bank.R

/**
 * Waits for AppsFlyer's deep link after a conversion without success: a link found within
 * [timeoutSeconds] of [startMillis] opens the promo page (once); otherwise the pre-login page stays.
 */
class PromoDeepLinkListener(
    private val timeoutSeconds: Int,
    private val startMillis: Long,
    private val fragment: PreLoginFragment
) : DeepLinkListener {
    override fun onDeepLinking(result: DeepLinkResult) {
        val inTime = System.currentTimeMillis() - startMillis <= timeoutSeconds * 1000L
        val found = result.status == DeepLinkResult.Status.FOUND
        fragment.cricketPromoCheckEvent.setFlag(found && inTime)
        fragment.cricketPromoCheckEvent.setText(result.deepLink?.deepLinkValue)
        fragment.cricketPromoCheckEvent.report(null)
        if (!found || !inTime) return
        Handler(Looper.getMainLooper()).post {
            if (fragment.isAdded) fragment.findNavController().navigate(R.id.pre_login_promo_fragment)
        }
    }
}
