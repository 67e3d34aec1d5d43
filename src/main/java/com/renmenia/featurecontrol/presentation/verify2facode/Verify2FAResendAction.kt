/*
 * Resend callable that, like cancel, reports a false verification result.
 */
package com.renmenia.featurecontrol.presentation.verify2facode

class Verify2FAResendAction(private val fragment: Verify2FACodeFragment) : () -> Unit {
    override fun invoke() = fragment.handleVerifyResult(false)
}
