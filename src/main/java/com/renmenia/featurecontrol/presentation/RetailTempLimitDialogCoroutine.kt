/*
 * Fetches the activatable card's last four digits while showing progress, then starts the
 * prerequisites flow only if they are non-empty, ignoring its finish result.
 */
package com.renmenia.featurecontrol.presentation

internal class RetailTempLimitDialogCoroutine(
    private val fragment: BaseFeatureEligibilityFragment
) {
    suspend operator fun invoke() {
        fragment.showProgress()
        val last4Pan = fragment.eligibilityViewModel.getCanActiveCardLast4Pan()
        fragment.hideProgress()
        if (!last4Pan.isNullOrEmpty()) {
            PrerequisitesFlowLauncher.startPrerequisites(last4Pan, flowFinished = BooleanNoOpAction)
        }
    }
}
