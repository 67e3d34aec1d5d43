/*
 * Enables the fragment's action button each time it is invoked; it never disables it.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

internal class OnItemSelectedReference(private val receiver: VerifyAddressFragment) : Function0<kotlin.Unit> {
    override fun invoke() {
        receiver.binding.actionButton.isEnabled = true
    }
}
