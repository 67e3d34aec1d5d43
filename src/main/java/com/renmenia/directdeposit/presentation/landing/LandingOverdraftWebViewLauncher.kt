/*
 * Opens the overdraft protection page in the web view destination, passing its title, URL and
 * display options as bundle arguments.
 */
package com.renmenia.directdeposit.presentation.landing

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ResourceIds

internal class LandingOverdraftWebViewLauncher(
    private val fragment: DirectDepositLandingFragment,
) : (String) -> Unit {
    override fun invoke(overdraftURL: String) {
        val webViewTitle = fragment.getString(R.string.overdraft_protection)
        val navIcon = ResourceIds.webViewNavIcon
        val args = Bundle().apply {
            putString("intent_extra_client_title", webViewTitle)
            putString("intent_extra_web_view_load_url", overdraftURL)
            // The nav icon key is added only when an icon is configured; otherwise the bundle has
            // no icon entry at all.
            navIcon?.let { putInt("intent_extra_web_view_nav_icon", it.toInt()) }
            putBoolean("intent_key_web_view_can_go_back", false)
        }
        // Navigation uses the fragment's own nav controller, so it must run while the fragment is
        // attached to a navigation host.
        fragment.findNavController()
            .navigate(R.id.webViewFragment, args)
    }
}
