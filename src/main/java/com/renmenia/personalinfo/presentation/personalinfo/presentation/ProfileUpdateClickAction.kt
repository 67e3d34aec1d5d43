/*
 * Starts the profile-update prerequisite flow with its message. Only when that flow reports
 * success does it ask the fragment's view model to recheck phone verification status.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.presentation.PrerequisitesFlowLauncher
import com.renmenia.greendotmobilesdk.StringRes

class ProfileUpdateClickAction(
    private val fragment: PersonalInfoFragment,
) : () -> Unit {
    override fun invoke() {
        PrerequisitesFlowLauncher.startEventPrerequisites(FlowType.PROFILE_UPDATE, StringRes.profileUpdateFlowMessage) { eventUpdateSuccess ->
            if (eventUpdateSuccess) fragment.viewModel.checkPhoneVerificationStatus()
        }
    }
}
