/*
 * Adapts a reCAPTCHA execute result to a plain callback by passing on only its token string.
 */
package com.renmenia.core.recaptcha

import com.google.android.gms.recaptcha.RecaptchaResultData

class RecaptchaTokenCallback(
    private val onSuccess: (String) -> Unit
) : (RecaptchaResultData) -> Unit {
    override fun invoke(recaptchaResultData: RecaptchaResultData) {
        val token: String = recaptchaResultData.tokenResult

        onSuccess(token)
    }
}
