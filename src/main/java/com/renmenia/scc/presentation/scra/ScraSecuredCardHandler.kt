/*
 * Passes each received profile to the view model's isScraProcessing check.
 */
package com.renmenia.scc.presentation.scra

import com.renmenia.commonapi.domain.model.securedcreditcard.ConsumerProfile

class ScraSecuredCardHandler(private val viewModel: SCRABenefitsViewModel) : (ConsumerProfile) -> Unit {
    override fun invoke(profile: ConsumerProfile) {
        viewModel.isScraProcessing(profile)
    }
}
