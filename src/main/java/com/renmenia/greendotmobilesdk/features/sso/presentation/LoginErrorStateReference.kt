/*
 * Forwards each UiState.Error unchanged to the SSO fragment's handleLoginErrorMessageByCode, as
 * LoginErrorMessageReference does.
 */
package com.renmenia.greendotmobilesdk.features.sso.presentation

import com.renmenia.core.presentation.UiState

class LoginErrorStateReference(private val fragment: SsoFragment) :
    Function1<UiState.Error, Unit> {
    override fun invoke(errorState: UiState.Error) {
        fragment.handleLoginErrorMessageByCode(errorState)
    }
}
