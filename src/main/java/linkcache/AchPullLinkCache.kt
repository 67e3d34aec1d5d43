package linkcache

import android.net.Uri
import com.aldania.networkcorelib.gateway.NetworkStatic

/**
 * The bank-linking service's page (Plaid Link on the web): its address, and the link token and page
 * kept when the flow has to come back to it. The page is served on the gateway's host.
 */
object AchPullLinkCache {
    @Volatile var url: String = ""
    @Volatile var token: String = ""

    /** The link page for [linkToken] (the kept token when none is given; without either, the page starts on its own). */
    @JvmStatic
    fun buildUrl(linkToken: String?): Uri {
        val builder = Uri.parse(NetworkStatic.config.url).buildUpon().path("plaid/link")
            .appendQueryParameter("isWebview", "true")
        (linkToken?.takeIf { it.isNotEmpty() } ?: token.takeIf { it.isNotEmpty() })?.let { builder.appendQueryParameter("token", it) }
        return builder.build()
    }
}
