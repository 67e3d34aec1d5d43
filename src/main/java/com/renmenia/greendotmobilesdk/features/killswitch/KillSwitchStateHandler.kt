/*
 * Reports the state for an upgrade requirement when login is allowed. NOT_REQUIRED and
 * RECOMMEND_UPGRADE map to their in-maintenance with-login states, while REQUIRE_UPGRADE or null
 * report nothing.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.UpgradeRequirement
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient

internal class KillSwitchStateHandler(
    private val fragment: KillSwitchFragment
) : (UpgradeRequirement?) -> Unit {

    override operator fun invoke(requirement: UpgradeRequirement?) {
        val gDState = fragment.resolveState(true, requirement)
        gDState?.let(GDMobileClient::notifyState)
    }
}
