/*
 * Shows the shared contact-picker screen in request-money mode: the base fragment builds the view,
 * this fragment swaps in request-money title and subtitle texts, and each resume logs a page view.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import pk.BaseP2PContactFragment
import com.aldania.go2bank.R

class P2PContactSenderFragment : BaseP2PContactFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Set after super.onCreateView so the request texts override whatever the base layout
        // shows.
        requireBinding().titleText.text =
            getString(R.string.p2p_who_would_you_like_to_request_money_from)
        requireBinding().subtitleText.text =
            getString(R.string.p2p_search_your_address_book_request_money)

        return view
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume rather than once, so coming back to this screen counts as a new
        // view; no attributes are passed.
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.CONTACT_SENDER,
                this,
                null
            )
        )
    }
}
