/*
 * Opens the MFA destination and passes the new email, the MFA title, type and PROFILE_UPDATE event
 * key, and the remember-me flag read from local preferences.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.featurecontrol.domain.model.FlowType
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds

class MfaNavigator(
    private val fragment: ChangeEmailFragment
) : (String) -> Unit {
    override fun invoke(newEmail: String) {
        // The new email is stored under both mfa_new_email and EMAIL_KEY. REMEMBER_ME becomes
        // false when the stored value is null or not a Boolean.
        val args = bundleOf(
            "mfa_title" to StringRes.change_email_mfa_title,
            "mfa_type" to "2",
            "mfa_event_type" to FlowType.PROFILE_UPDATE.key,
            "mfa_new_email" to newEmail,
            "EMAIL_KEY" to newEmail,
            "REMEMBER_ME" to ((fragment.localPreferences.read(Boolean::class, "remember_me", false) as? Boolean) ?: false)
        )
        fragment.findNavController().navigate(ViewIds.mfa_destination, args)
    }
}
