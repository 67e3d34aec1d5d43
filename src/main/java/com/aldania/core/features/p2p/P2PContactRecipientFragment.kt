/*
 * Shows the shared contact-picker screen in send-money mode by letting the base fragment build the
 * view, then replacing its title and subtitle.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import pk.BaseP2PContactFragment
import com.aldania.go2bank.R

class P2PContactRecipientFragment : BaseP2PContactFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Set after super.onCreateView so these texts override whatever the base layout shows.
        requireBinding().titleText.text = getString(R.string.p2p_who_would_you_like_to_send_money_to)
        requireBinding().subtitleText.text = getString(R.string.p2p_search_your_address_book)
        return view
    }
}
