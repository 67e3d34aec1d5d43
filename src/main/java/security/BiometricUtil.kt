package security

import android.app.Activity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/**
 * Biometric log-in: whether the device has a usable biometric sensor, and the system prompt that
 * unlocks the stored log-in token.
 */
class BiometricUtil private constructor() {

    fun hasBioMetricDevice(activity: Activity): Boolean =
        BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) ==
            BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Shows the prompt; [onSuccess] gets the secure token on success, [onFailure] hears whether the
     * user failed (true) or cancelled (false). [allowDeviceCredential] lets the device PIN stand in.
     */
    fun launchBioLogin(
        fragment: Fragment,
        allowDeviceCredential: Boolean,
        onFailure: (Boolean) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        val activity = fragment.activity ?: return
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(activity),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    onSuccess(xm.AppSession.instance.applicationPrefs.getString(KEY_SECURE_TOKEN, null).orEmpty())
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    onFailure(errorCode != BiometricPrompt.ERROR_USER_CANCELED &&
                        errorCode != BiometricPrompt.ERROR_NEGATIVE_BUTTON)
                }
            })
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(activity.getString(com.aldania.go2bank.R.string.pre_login_log_in))
            .apply {
                if (allowDeviceCredential) setDeviceCredentialAllowed(true)
                else setNegativeButtonText(activity.getString(com.aldania.go2bank.R.string.cancel))
            }
            .build()
        prompt.authenticate(info)
    }

    companion object {
        const val KEY_SECURE_TOKEN = "key_biometric_secure_token"
        private val instance = BiometricUtil()

        @JvmStatic
        fun getInstance(): BiometricUtil = instance
    }
}
