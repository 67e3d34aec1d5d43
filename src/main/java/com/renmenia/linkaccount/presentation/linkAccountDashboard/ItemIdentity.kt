/*
 * Identity mapping for ACH eligibility responses, for launch helpers that need a transform when
 * the data needs no change.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse

object ItemIdentity : (AchEligibilityResponse) -> AchEligibilityResponse {
    override fun invoke(response: AchEligibilityResponse): AchEligibilityResponse {
        return response
    }
}
