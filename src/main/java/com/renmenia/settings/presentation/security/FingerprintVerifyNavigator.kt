/*
 * Opens the biometric password-confirmation destination from the fragment, with an arguments
 * bundle whose operational_type is set to verify_fingerprint.
 */
package com.renmenia.settings.presentation.security

import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.R

class FingerprintVerifyNavigator(private val fragment:SecuritySettingsFragment) :  () -> Unit {
    override fun invoke() {
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation host, so this must only run while the fragment is attached there.
        val navController = fragment.findNavController()
        val bundle = bundleOf("operational_type" to "verify_fingerprint")
        navController.navigate(R.id.biometricConfirmPasswordFragment, bundle)
    }
}
