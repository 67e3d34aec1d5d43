/*
 * Logs a ChangeAddress success event under the fragment's eventName, then calls
 * ensurePrerequisites with an empty block.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

internal class TrackAddressChangeSuccess(private val fragment: VerifyAddressFragment) : (Unit) -> Unit {
    override fun invoke(data: Unit) {
        fragment.viewModel.logEvent("ChangeAddress", fragment.eventName, "success")
        fragment.ensurePrerequisites {}
    }
}
