/*
 * Takes a token as a String and passes it as secureToken to submitPassword on the fragment's
 * userAuthViewModel.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal class SecureTokenHandler(
    private val fragment: EditAddressFragment,
) : (String) -> Unit {

    override fun invoke(token: String) {
        fragment.userAuthViewModel.value.submitPassword(
            secureToken = token
        )
    }
}
