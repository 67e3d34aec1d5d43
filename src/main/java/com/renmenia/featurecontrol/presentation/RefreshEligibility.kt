/*
 * Runs the repository's feature control refresh for one account and discards its result, so
 * callers never see a failure.
 */
package com.renmenia.featurecontrol.presentation

suspend fun FeatureControlViewModel.refreshEligibility(
    accountIdentifier: String,
    shouldReloadAccountInfo: Boolean,
    isNeedToFetchEligibility: Boolean
) {
    featureControl.setFeatureControl(
        accountIdentifier, shouldReloadAccountInfo, isNeedToFetchEligibility,
    )
}
