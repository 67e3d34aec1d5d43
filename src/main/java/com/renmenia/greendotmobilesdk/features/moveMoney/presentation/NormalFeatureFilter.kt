/*
 * A predicate that is true only when the status is non-null and its accountStatus equals
 * FeatureAccessLevel.Normal, so a null status yields false.
 */
package com.renmenia.greendotmobilesdk.features.moveMoney.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

internal object NormalFeatureFilter : Function1<AccountStatus?, Boolean> {
    override fun invoke(accountStatus: AccountStatus?): Boolean {
        return accountStatus?.accountStatus == FeatureAccessLevel.Normal
    }
}
