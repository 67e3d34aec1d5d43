/*
 * On a secure-token response, hides progress and saves the login token through the biometric
 * manager when one is present. It then pops the screen and shows the result modal, even when no
 * token was saved.
 */
package com.renmenia.settings.presentation.security.updatepassword

import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse

internal class SecureTokenHandler(
	private val fragment: PasswordUpdateFragment
) : (SecureTokenResponse) -> Unit {
	override fun invoke(response: SecureTokenResponse) {
		fragment.hideProgress()
		fragment.viewModel.apply {
			response.loginToken?.let { loginToken ->
				biometricManager.saveSecureToken(loginToken)
			}
		}
		fragment.showGenericErrorDialog()
	}
}
