/*
 * Callback that forwards each login UiState.Error unchanged to the SSO fragment's
 * handleLoginErrorMessageByCode.
 */
package com.renmenia.greendotmobilesdk.features.sso.presentation

import com.renmenia.core.presentation.UiState

class LoginErrorMessageReference(private val fragment: SsoFragment) :
    Function1<UiState.Error, kotlin.Unit> {
    override fun invoke(errorState: UiState.Error) {
        fragment.handleLoginErrorMessageByCode(errorState)
    }

}
