/*
 * Handles toggles of a CompoundButton on the security settings screen. Turning it on leads to
 * either system biometric enrollment or an eligibility-gated fingerprint verification, and turning
 * it off asks the view model to delete the stored secure token.
 */
package com.renmenia.settings.presentation.security

import android.content.Intent
import android.provider.Settings
import android.widget.CompoundButton
import com.renmenia.commonapi.domain.model.auth.request.DeleteSecureTokenRequest
import com.renmenia.featurecontrol.core.FeatureKey

internal class SwitchCheckedFunction(
    private val fragment: SecuritySettingsFragment
) : Function1<CompoundButton, Unit> {
    override fun invoke(button: CompoundButton) {
        if (button.isChecked) {
            // The biometric switch is forced back off at once, whichever branch runs next.
            fragment.binding.switchBiometric.isChecked = false
            if (fragment.viewModel.biometricManager.isBiometricAvailable(fragment.viewModel.context)) {
                fragment.checkEligibility(
                    FeatureKey.BiometricLogin_PostLogin,
                    featureAllowed = FingerprintVerifyNavigator(fragment)
                )
            } else {
                // When biometrics are not available, the system enrollment screen opens instead,
                // with request code 0.
                Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                    // 255 = BIOMETRIC_WEAK
                    putExtra(
                        Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 255
                    )
                }.also {
                    fragment.startActivityForResult(it, 0)
                }
            }
        } else {
            // The token sent for deletion is the one currently held by the biometric manager.
            fragment.viewModel.deleteSecureTokenResponse(
                DeleteSecureTokenRequest(
                    fragment.viewModel.biometricManager.getSecureToken()
                )
            )
        }
    }
}
