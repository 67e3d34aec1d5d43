/*
 * Tests for Normal access in the same way: true only when the status is non-null and its access
 * level equals Normal; a null status gives false.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import com.renmenia.commonapi.domain.model.featurecontrol.AccountStatus
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel

class IsFeatureNormalCheck : (AccountStatus?) -> Boolean {
    override fun invoke(status: AccountStatus?): Boolean {
        return status?.accountStatus == FeatureAccessLevel.Normal
    }

    companion object {
        @JvmField
        val INSTANCE = IsFeatureNormalCheck()
    }
}
