/*
 * Obtains reCAPTCHA tokens through the Play services reCAPTCHA client, keeping one handle that is
 * created on first use and reused afterwards. verifyIfRequired is the entry point: it checks a
 * stored switch, initialises the handle when none is held, and then executes the given action,
 * passing the token or an error message to the callbacks. siteKey must be set before the first
 * initialisation because initHandle reads it then. close releases the handle and clears it once
 * the close task finishes.
 */
package com.renmenia.core.recaptcha

import android.content.Context
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.tasks.Task
import com.renmenia.core.data.local.SharedPrefsStore

class RecaptchaManager(private val context: Context, private val storage: SharedPrefsStore) {

    var siteKey: String = ""

    private var recaptchaHandle: RecaptchaHandle? = null

    fun close() {
        // The handle is cleared when the close task completes, whether the close succeeded or
        // failed.
        recaptchaHandle?.let { handle ->
            Recaptcha.getClient(context).close(handle).addOnCompleteListener { clearHandle(it) }
        }
    }

    private fun clearHandle(task: Task<*>) {
        recaptchaHandle = null
    }

    private fun verify(
        action: String,
        onSuccess: (String) -> Unit,
        onError: (String) -> Unit
    ) {
        // Without a handle nothing runs and neither callback fires.
        recaptchaHandle?.let { handle ->
            Recaptcha.getClient(context)
                .execute(
                    handle, RecaptchaAction(RecaptchaActionType(action))
                )
                .addOnSuccessListener {
                    val callback = RecaptchaTokenCallback(onSuccess)
                    invokeSuccess(callback, it)
                }
                .addOnFailureListener {
                    notifyError(onError, it)
                }
        }
    }

    fun verifyIfRequired(
        actionType: String,
        isForced: Boolean,
        onSuccess: (String) -> Unit,
        onFailed: (String) -> Unit
    ) {
        // A missing or non-Boolean stored value counts as on.
        val isOn = (storage.read(Boolean::class, "is_recaptcha_on", true) as? Boolean) ?: true
        // With the switch off and no forcing, the caller gets "1" at once and no request is made.
        if (!isOn && !isForced) {
            onSuccess("1")
            return
        }
        if (recaptchaHandle != null) {
            verify(actionType, onSuccess, onFailed)
        } else {
            initHandle(onFailed) {
                verify(actionType, onSuccess, onFailed)
            }
        }
    }

    fun initHandle(
        onFailed: (String) -> Unit,
        onSuccess: (String) -> Unit
    ) {
        Recaptcha.getClient(context)
            .init(siteKey)
            .addOnSuccessListener {
                val callback = { handle: RecaptchaHandle ->
                    recaptchaHandle = handle
                    onSuccess("")
                }
                invokeCallback(callback, it)
            }
            .addOnFailureListener {
                notifyFailure(onFailed, it)
            }
    }

    private fun notifyFailure(callback: (String) -> Unit, exception: Exception) {
        // Failures without a localized message report "Unknown error".
        callback(exception.localizedMessage ?: "Unknown error")
    }

    private fun notifyError(callback: (String) -> Unit, exception: Exception) {
        callback(exception.localizedMessage ?: "Unknown error")
    }

    private fun <T : Any> invokeCallback(callback: (T) -> Unit, value: T) {
        callback(value)
    }

    private fun <T> invokeSuccess(callback: (T) -> Unit, value: T) {
        callback(value)
    }
}
