/*
 * Manages biometric login by encrypting a secure token with a Tink AES-256-GCM keyset whose master
 * key lives in the Android Keystore. The Base64 ciphertext goes to shared preferences, and a later
 * BiometricPrompt's callback decrypts it. The aead field is built once in init and shared with
 * BiometricAuthCallback, while saveSecureToken builds its own primitive from the same keyset.
 * Availability checks combine BiometricManager with the stored enabled flag and token. A lockout
 * error clears the enabled flag, so isBiometricLoginEnabled reports false until the flag is
 * written again.
 */
package com.renmenia.userauthvalidation.utils

import android.content.Context
import android.util.Base64
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import com.google.crypto.tink.Aead
import com.google.crypto.tink.Config
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.aead.AeadKeyTemplates
import com.google.crypto.tink.config.TinkConfig
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.greendotmobilesdk.StringRes
import java.security.KeyStoreException
import java.util.concurrent.Executors

class BiometricLoginManager(
    private val sharedStorage: SharedPrefsStore
) {

    /**
     * Stays null when init hits KeyStoreException; the callback then reports failure and
     * getSecureToken returns an empty string.
     */
    var aead: Aead? = null
    /**
     * Kept so handleAuthError can cancel the most recently created prompt on lockout.
     */
    private var biometricPrompt: BiometricPrompt? = null

    init {
        // Registration must come before getPrimitive, or Tink has no AEAD key manager to build the
        // primitive.
        Config.register(TinkConfig.LATEST)
        try {
            aead = getKeysetHandle().getPrimitive(Aead::class.java)
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
    }


    fun showPrompt(
        fragment: BaseFragment,
        failedAction: (Int) -> Unit,
        successAction: (token: String) -> Unit,
        fromLogin: Boolean = false,
        tooManyAttempts: Boolean = false
    ) {
        // Each call makes a new prompt on the shared executor, replacing the earlier reference;
        // callbacks arrive on that executor's thread.
        biometricPrompt = BiometricPrompt(
            fragment,
            promptExecutor,
            BiometricAuthCallback(
                this,
                fragment,
                tooManyAttempts,
                fromLogin,
                IntegerActionAdapter(failedAction),
                successAction
            )
        )
        // The login screen gets its own negative button text; every other caller gets the default.
        val promptInfoNegativeButtonText =
            if (fromLogin) StringRes.biometric_prompt_negative_button_login else StringRes.biometric_prompt_negative_button
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(fragment.getString(StringRes.biometric_prompt_title))
            .setSubtitle("")
            .setDescription(fragment.getString(StringRes.biometric_prompt_description))
            .setNegativeButtonText(fragment.getString(promptInfoNegativeButtonText))
            .build()

        // Shows the dialog; outcomes arrive later through BiometricAuthCallback on promptExecutor.
        biometricPrompt?.authenticate(promptInfo)
    }

    fun handleAuthError(
        tooManyAttempts: Boolean,
        fragment: BaseFragment,
        failedAction: (Int) -> Unit,
        errCode: Int
    ) {
        // When the fragment is detached nothing happens, not even failedAction.
        fragment.activity?.let { activity ->
            if (errCode == BiometricPrompt.ERROR_LOCKOUT) {
                sharedStorage.write("is_bio_metric_enabled", false)
                fragment.showModal(
                    icon = ModalIcon.WARNING,
                    title = "",
                    message = if (tooManyAttempts) fragment.getString(StringRes.biometric_locked_too_many_times) else fragment.getString(
                        StringRes.biometric_locked_too_many_times_post_login
                    ),
                    positiveButtonText = fragment.getString(StringRes.ok),
                )
                // Closes whichever prompt this manager created last.
                biometricPrompt?.cancelAuthentication()
            } else {
                activity.runOnUiThread {
                    failedAction(errCode)
                }
            }
        }
    }

    /**
     * BIOMETRIC_WEAK accepts Class 2 and stronger sensors; only BIOMETRIC_SUCCESS counts as
     * available.
     */
    fun isBiometricAvailable(context: Context): Boolean =
        BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) == BiometricManager.BIOMETRIC_SUCCESS

    /**
     * Builds a fresh primitive from the keyset instead of reading the aead field, and stores the
     * Base64 ciphertext under finger_print_login_data.
     */
    fun saveSecureToken(secureToken: String) {
        try {
            val aead = getKeysetHandle().getPrimitive(Aead::class.java)
            val ciphertext: ByteArray = aead.encrypt(secureToken.toByteArray(), EMPTY_ASSOCIATED_DATA)
            val base64EncodedString = Base64.encodeToString(ciphertext, Base64.DEFAULT)
            sharedStorage.write(
                "finger_print_login_data",
                base64EncodedString
            )
        } catch (e: KeyStoreException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty string when nothing is stored or aead is null; a decryption failure is not
     * caught here and reaches the caller.
     */
    fun getSecureToken(): String {
        val fingerPrintedData = getEncryptedToken()
        val aead = aead
        return if (aead != null && fingerPrintedData != null) String(
            aead.decrypt(
                fingerPrintedData,
                EMPTY_ASSOCIATED_DATA
            )
        ) else ""
    }

    /**
     * True for BIOMETRIC_SUCCESS or BIOMETRIC_ERROR_NONE_ENROLLED, so a device with a sensor but
     * nothing enrolled still qualifies; any other status, such as BIOMETRIC_ERROR_HW_UNAVAILABLE,
     * gives false.
     */
    fun canUseBiometrics(context: Context): Boolean {
        val canAuthenticate = BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.BIOMETRIC_WEAK
        )
        return canAuthenticate == BiometricManager.BIOMETRIC_SUCCESS ||
                (canAuthenticate != BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE &&
                        BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED == canAuthenticate)
    }

    /**
     * A missing or empty entry yields null, otherwise the decoded bytes; malformed Base64 makes
     * Base64.decode throw IllegalArgumentException.
     */
    fun getEncryptedToken(): ByteArray? {
        val token =
            sharedStorage.read(String::class, "finger_print_login_data", null) as? String

        return token?.let { tokenNotNull ->
            if (tokenNotNull.isNotEmpty()) {
                Base64.decode(tokenNotNull, Base64.DEFAULT)
            } else {
                null
            }
        }
    }

    /**
     * Loads the keyset from the account_keyset_rewards preference file, or generates an AES256_GCM
     * one there if absent, wrapped by the Keystore key named in the master key URI.
     */
    private fun getKeysetHandle(): KeysetHandle {
        return AndroidKeysetManager.Builder()
            .withSharedPref(
                FlowEventBusConfig.application,
                "account_keyset_rewards",
                null
            )
            .withKeyTemplate(AeadKeyTemplates.AES256_GCM)
            .withMasterKeyUri("android-keystore://tink_master_key")
            .build()
            .keysetHandle
    }

    /**
     * True only when a sensor is available, the stored flag is true and the stored ciphertext is
     * non-blank.
     */
    fun isBiometricLoginEnabled(context: Context): Boolean {
        BiometricManager.from(context)
        val isBiometricAvailable =
            isBiometricAvailable(context)
        if (isBiometricAvailable) {
            val isFeatureEnabled = sharedStorage.read(
                Boolean::class,
                "is_bio_metric_enabled",
                false
            ) as? Boolean
            if (isFeatureEnabled == true) {
                val token =
                    sharedStorage.read(String::class, "finger_print_login_data", "") as? String

                return !token.isNullOrBlank()
            }
        }
        return false
    }

    companion object {
        /**
         * AEAD associated data must match between encrypt and decrypt, so both sides pass this
         * same array.
         */
        val EMPTY_ASSOCIATED_DATA = byteArrayOf()

        // One thread for the prompts of every manager: Koin makes a new manager per injection.
        private val promptExecutor = Executors.newSingleThreadExecutor()
    }

}
