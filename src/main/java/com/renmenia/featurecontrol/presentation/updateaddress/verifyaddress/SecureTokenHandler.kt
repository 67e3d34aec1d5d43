/*
 * Shows progress, then passes the received token as secureToken to submitPassword on the
 * fragment's userAuthViewModel.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

internal class SecureTokenHandler(private val fragment: VerifyAddressFragment) : (String) -> Unit {
    override fun invoke(token: String) {
        fragment.showProgress()
        fragment.userAuthViewModel.value.submitPassword(
            secureToken = token
        )
    }
}
