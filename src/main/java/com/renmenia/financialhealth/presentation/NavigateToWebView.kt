/*
 * Opens the web view destination with the landing link as its load URL and the tile title as a
 * client title.
 */
package com.renmenia.financialhealth.presentation

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class NavigateToWebView(private val fragment: FinancialHealthLandingFragment) :
    (String) -> Unit {
    override fun invoke(link: String) {
        with(fragment) {
            val bundle = Bundle().apply {
                // This key matches the one the web view fragment reads its load URL from.
                putString(
                    "intent_extra_web_view_load_url",
                    link
                )
                putString(
                    "intent_extra_client_title",
                    getString(StringRes.financial_health_tile_title)
                )
            }
            // The pop-up destination and everything above it leave the back stack before the web
            // view is pushed, so back from the web view skips them.
            findNavController().navigate(
                ViewIds.financial_health_web_view_destination,
                bundle,
                navOptions(NavOptionsConfig)
            )
        }
    }
}
