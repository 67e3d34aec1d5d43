/*
 * Turns BiometricPrompt results into calls on the manager and the caller's actions. On success it
 * reads the stored ciphertext, decrypts it with the manager's AEAD and hands the UTF-8 token to
 * successAction on the UI thread. Prompt errors, decryption failures and missing data all go
 * through loginManager.handleAuthError.
 */
package com.renmenia.userauthvalidation.utils

import androidx.biometric.BiometricPrompt
import java.security.GeneralSecurityException
import com.renmenia.commonui.presentation.BaseFragment

class BiometricAuthCallback(
    private val loginManager: BiometricLoginManager,
    private val fragment: BaseFragment,
    private val tooManyAttempts: Boolean,
    private val fromLogin: Boolean,
    private val failedAction: (Int) -> Unit,
    private val successAction: (token: String) -> Unit
) : BiometricPrompt.AuthenticationCallback() {
    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        super.onAuthenticationError(errorCode, errString)
        loginManager.handleAuthError(tooManyAttempts, fragment, failedAction, errorCode)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        super.onAuthenticationSucceeded(result)
        val encryptedData = loginManager.getEncryptedToken()
        val aead = loginManager.aead
        if (aead != null && encryptedData != null && encryptedData.isNotEmpty()) {
            val decryptedToken = try {
                aead.decrypt(encryptedData, BiometricLoginManager.EMPTY_ASSOCIATED_DATA)
            } catch (e: GeneralSecurityException) {
                // Code 999 is not a BiometricPrompt error constant, so it skips the lockout branch
                // and reaches failedAction.
                loginManager.handleAuthError(tooManyAttempts, fragment, failedAction, 999)
                return
            }
            // Callbacks run on the manager's executor thread, so the action is posted to the UI
            // thread; it is dropped if the fragment is detached.
            fragment.activity?.runOnUiThread {
                successAction.invoke(String(decryptedToken, Charsets.UTF_8))
            }
        } else {
            // No usable stored token or cipher: report as a generic failure
            loginManager.handleAuthError(tooManyAttempts, fragment, failedAction, 999)
        }
    }

    /**
     * A single unrecognised match is ignored; the prompt stays open until success or an error.
     */
    override fun onAuthenticationFailed() {}
}
