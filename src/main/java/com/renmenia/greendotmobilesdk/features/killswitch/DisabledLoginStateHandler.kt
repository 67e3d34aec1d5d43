/*
 * Reports the state for an upgrade requirement when login is disallowed. RECOMMEND_UPGRADE reports
 * RECOMMEND_UPGRADE, while NOT_REQUIRED, REQUIRE_UPGRADE or null resolve to null and report
 * nothing.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

import com.renmenia.commonapi.domain.model.auth.response.UpgradeRequirement
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient

internal class DisabledLoginStateHandler(
    private val fragment: KillSwitchFragment
) : (UpgradeRequirement?) -> Unit {

    override operator fun invoke(requirement: UpgradeRequirement?) {
        val gDState = fragment.resolveState(false, requirement)
        gDState?.let(GDMobileClient::notifyState)
    }
}
