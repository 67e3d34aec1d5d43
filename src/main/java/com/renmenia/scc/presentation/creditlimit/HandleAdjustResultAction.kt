/*
 * Handles the decrease-eligibility response on the adjust screen: hides progress, then navigates
 * to the decrease screen with the maximum allowed amount or shows the limit info dialog.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse

class HandleAdjustResultAction(
    private val fragment: AdjustCreditLimitFragment,
) : (CreditLimitDecreaseEligibilityResponse) -> Unit {
    override fun invoke(response: CreditLimitDecreaseEligibilityResponse) {
        fragment.hideProgress()
        // A null iseligible fails the == true test and leads to the dialog.
        if (response.iseligible == true) {
            fragment.findNavController().navigate(
                DecreaseLimitActionArgs(
                    maxAllowedDecreaseAmount = response.maxalloweddecreaseamount
                )
            )
        } else {
            fragment.showLimitInfoDialog()
        }
    }
}
