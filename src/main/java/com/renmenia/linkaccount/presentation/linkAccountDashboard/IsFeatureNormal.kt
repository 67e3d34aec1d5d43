/*
 * Tells whether an account status grants Normal feature access.
 */
package com.renmenia.linkaccount.presentation.linkAccountDashboard

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

object IsFeatureNormal : (AccountStatus?) -> Boolean {
    override fun invoke(status: AccountStatus?): Boolean {
        // A null status or a null accountStatus gives false, not an exception.
        return status?.accountStatus == FeatureAccessLevel.Normal
    }
}
