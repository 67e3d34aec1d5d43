/*
 * Wraps the fragment's predicateNotClosedOrLocked check as a function value on AccountStatus for
 * passing as a predicate.
 */
package com.renmenia.featurecontrol.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus

internal class NotClosedOrLockedPredicate(
    private val fragment: BaseFeatureEligibilityFragment
) : (AccountStatus) -> Boolean {
    override fun invoke(status: AccountStatus): Boolean = fragment.predicateNotClosedOrLocked(status)
}
