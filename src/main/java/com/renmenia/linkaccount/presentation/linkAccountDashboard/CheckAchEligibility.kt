/*
 * Starts the ACH eligibility load through the fragment's view model and publishes the response,
 * unchanged, to the eligibility events live data.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse

class CheckAchEligibility(receiver: LinkAccountDashboardFragment) : () -> Unit {
    private val fragment: LinkAccountDashboardFragment = receiver
    override fun invoke() {
        val viewModel = fragment.viewModel
        // ItemIdentity returns the response as is, so both type arguments are the same.
        viewModel.launchTransformed<AchEligibilityResponse, AchEligibilityResponse>(
            block = { loadAchEligibility(viewModel) },
            liveData = viewModel.eligibilityEventsReadOnly,
            transform = ItemIdentity
        )
    }
}
