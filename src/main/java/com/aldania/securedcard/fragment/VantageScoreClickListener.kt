package com.aldania.securedcard.fragment

import com.aldania.securedcard.widget.NewVantageScoreView

/** The hub's credit score: a tap opens the score, or its agreement while the customer has not joined ([state]). */
class VantageScoreClickListener(private val hub: NewSccHubFragment) : NewVantageScoreView.OnVantageScoreClickListener {
    override fun onVantageScoreClick(state: String) {
        hub.scoreStatus = state
        hub.navigateToCreditScore()
    }
}
