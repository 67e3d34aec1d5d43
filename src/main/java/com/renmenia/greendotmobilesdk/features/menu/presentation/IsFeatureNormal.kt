/*
 * Reports whether a feature's account status is Normal, so callers can pass it wherever an
 * `(AccountStatus?) -> Boolean` is expected.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

class IsFeatureNormal: (AccountStatus?) -> Boolean {
    override fun invoke(status: AccountStatus?): Boolean {
        // A null status gives false.
        return status?.accountStatus == FeatureAccessLevel.Normal
    }

    companion object {
        @JvmField
        val INSTANCE = IsFeatureNormal()
    }
}
