package com.renmenia.basiclogin.presentation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.DebugFlags
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.GDSdkStartRoute
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.featurecontrol.presentation.verify2facode.Verify2FACodeFragment
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class Login2FACodeFragment : Verify2FACodeFragment() {
    override val isInitialLoad = false

    override fun handleVerifyResult(verifyAction: Boolean) {
        if (!verifyAction) {
            AutoLogoutState.isTimedOut = false
        }
        AutoLogoutState.isPaused = verifyAction
        DebugFlags.enabled = verifyAction
        if (verifyAction) {
            ArouterNavigator.navigate(null, ArouterNavigator.build(GDSdkStartRoute()))
        } else
            findNavController().popBackStack(ViewIds.fragment_login, false)
    }

    companion object {
        fun navigateToMfa(
            navController: NavController,
            selectedMfa: String,
            contactVerificationIdentifier: String,
            userId: String,
            isSwitchUser: Boolean,
        ) {
            navController.navigate(
                ViewIds.to_mfa,
                bundleOf(
                    "mfa_title" to StringRes.next,
                    "mfa_type" to selectedMfa,
                    "mfa_event_type" to FlowType.LOGIN.key,
                    "contact_verification_identifier" to contactVerificationIdentifier,
                    "mfa_new_phone" to null,
                    "user_id_login" to userId,
                    "is_switch_user" to isSwitchUser
                )
            )
        }
    }
}
