package com.renmenia.settings.presentation.security.updatepassword

import com.renmenia.commonapi.domain.model.changepassword.ChangePasswordResponse
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.presentation.UiState

class PasswordUpdateStateObserver (
    private val fragment: PasswordUpdateFragment
) : (UiState<ChangePasswordResponse>) -> Unit {

    override operator fun invoke(value: UiState<ChangePasswordResponse>) {
        // Progress is hidden for every emitted state before handleUiState routes it to the error
        // and token handlers.
        fragment.hideProgress()
        fragment.handleUiState(
            event = value,
            errorCallBack = ErrorDialogHandler(fragment),
            tokenCallBack = SecureTokenHandler(fragment)
        )
    }
}
