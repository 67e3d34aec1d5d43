/*
 * Runs the same feature control refresh for one account but hands back the repository's result, so
 * the caller can react to success or failure.
 */
package com.renmenia.featurecontrol.presentation

suspend fun FeatureControlViewModel.refreshEligibilityWithObserve(
    accountIdentifier: String,
    isforcefullyFetchSetFeatureControl: Boolean,
    isEligibilityRecheckRequired: Boolean
) = featureControl.setFeatureControl(
    accountIdentifier, isforcefullyFetchSetFeatureControl, isEligibilityRecheckRequired
)
