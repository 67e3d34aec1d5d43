package biometrics

import android.content.Context
import androidx.biometric.BiometricManager

/** What the phone offers for a biometric log-in. */
object BiometricHelper {
    /** Whether a fingerprint (or another strong enough biometric) is enrolled on the phone. */
    @JvmStatic
    fun hasEnrolledBiometrics(context: Context): Boolean =
        BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS
}
