/*
 * Runs after a successful code verification. It reports success for phone or email, and outside
 * profile updates it syncs the remember-me storage and either keeps or clears the saved login
 * data. It then passes true to the fragment's handleVerifyResult. All inputs come from the
 * fragment, and all writes go through the view model's shared storage.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

import com.renmenia.featurecontrol.domain.model.FlowType

// 验证成功后：上报结果、更新“记住我”相关存储，然后结束流程
class PostVerifySuccessHandler(private val fragment: Verify2FACodeFragment) : (Unit) -> Unit {
    override fun invoke(it: Unit) {
        val vm = fragment.viewModel
        val newPhone = fragment.newPhone
        val newEmail = fragment.newEmail
        val type = fragment.mfaType
        val eventType = fragment.mfaEventType

        // An mfaType of "1" means phone and "2" means email; any other value reports nothing.
        val isPhone = type == "1"

        if (isPhone) {
            vm.reportPhoneVerification(newPhone, "success", null, eventType)
        } else if (type == "2") {
            vm.reportEmailVerification(newEmail, "success", null, eventType)
        }

        val currentEventType = eventType
        val userId = fragment.userIdLogin
        val isSwitchUser = fragment.isSwitchUser

        // A profile update skips every storage change and goes straight to handleVerifyResult.
        if (currentEventType != FlowType.PROFILE_UPDATE) {
            val sharedPrefs = vm.sharedStorage

            // The stored checkbox value defaults to true when it is missing or not a Boolean, and
            // it is copied into remember_me.
            val isRemember = sharedPrefs.read(
                Boolean::class, "is_remember_me_checked", true
            ) as? Boolean ?: true

            sharedPrefs.write("remember_me", isRemember)

            // A user switch always wipes the biometric flag, the fingerprint data and the
            // username; otherwise they are wiped only when remember-me is unchecked.
            if (isSwitchUser) {
                sharedPrefs.write("is_bio_metric_enabled", false)
                sharedPrefs.write("finger_print_login_data", "")
                sharedPrefs.write("username", "")
            } else {
                val isRememberMeChecked =
                    sharedPrefs.read(Boolean::class, "is_remember_me_checked", true) as? Boolean ?: true
                if (!isRememberMeChecked) {
                    sharedPrefs.write("is_bio_metric_enabled", false)
                    sharedPrefs.write("finger_print_login_data", "")
                    sharedPrefs.write("username", "")
                }
            }

            val isPostRemember = sharedPrefs.read(
                Boolean::class, "is_remember_me_checked", true
            ) as? Boolean ?: true

            // The username is written last, so a remembered, non-empty userId replaces any blank
            // written above; for example, a user switch with remember-me true ends with username
            // set to userId.
            if (isPostRemember && userId.isNotEmpty()) {
                sharedPrefs.write("username", userId)
            }
        }

        fragment.handleVerifyResult(true)
    }
}
