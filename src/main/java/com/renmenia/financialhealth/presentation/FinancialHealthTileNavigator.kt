/*
 * Turns a url from the financial health tile into navigation. It hides the fragment's progress
 * indicator, then routes to the same activity path with a destination extra that picks either the
 * web view or the landing screen. Because it is a (String) -> Unit, it can be passed wherever a
 * url callback is expected.
 */
package com.renmenia.financialhealth.presentation

import android.os.Bundle
import androidx.core.os.bundleOf
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BaseRoute

class FinancialHealthTileNavigator(private val tileFragment: FinancialHealthTileFragment) :
    (String) -> Unit {
    override fun invoke(url: String) {
        with(tileFragment) {
            // Runs before the branch, so progress is hidden on both paths, including when the url
            // is blank.
            hideProgress()

            // A blank url opens the landing screen instead of the web view
            if (url.isNotBlank()) {
                Bundle().let {
                    it.putString("intent_extra_web_view_load_url", url)
                    it.putAll(
                        bundleOf("navigation_destination" to "financial_health_destination_web")
                    )

                    ArouterNavigator.navigate(BaseRoute("/financialhealth/FinancialHealthActivity", it))
                }
            } else {
                Bundle().let {
                    it.putAll(
                        bundleOf("navigation_destination" to "financial_health_destination_landing")
                    )

                    ArouterNavigator.navigate(BaseRoute("/financialhealth/FinancialHealthActivity", it))
                }
            }
        }
    }
}
