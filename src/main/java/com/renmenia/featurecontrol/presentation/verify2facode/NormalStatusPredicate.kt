/*
 * Eligibility predicate that passes only when the status is present and its access level is
 * Normal; a null status fails.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

object NormalStatusPredicate : (AccountStatus?) -> Boolean {
    override fun invoke(status: AccountStatus?): Boolean {
        return status?.accountStatus == FeatureAccessLevel.Normal
    }
}
