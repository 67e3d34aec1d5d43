/*
 * Refetches the user profile, then awaits loading the card's last four digits, and only after both
 * runs onComplete and hides progress.
 */
package com.renmenia.featurecontrol.presentation

internal class RefreshDDAInfoCoroutine(
    private val fragment: BaseFeatureEligibilityFragment,
    private val onComplete: (() -> Unit)?
) {
    suspend operator fun invoke() {
        fragment.featureUseCase.value.fetchUserProfile()
        fragment.accountUseCase.value.loadAndStoreLast4Pan().await()
        onComplete?.invoke()
        fragment.hideProgress()
    }
}
