/*
 * True only for a non-null status whose accountStatus equals FeatureAccessLevel.Normal; a null
 * status yields false.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

internal object IsNormalStatusPredicate : (AccountStatus?) -> Boolean {
    override fun invoke(accountStatus: AccountStatus?): Boolean {
        return accountStatus?.accountStatus == FeatureAccessLevel.Normal
    }
}
