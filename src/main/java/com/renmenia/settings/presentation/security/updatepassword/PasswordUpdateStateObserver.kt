/*
 * Acts as a plain function that receives secure-token UI states. For each state it first hides the
 * fragment's progress indicator, then sends errors to an error dialog handler and successes to a
 * secure-token handler.
 */
package com.renmenia.settings.presentation.security.updatepassword

import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.presentation.UiState

class PasswordUpdateStateObserver (
    private val fragment: PasswordUpdateFragment
) : (UiState<SecureTokenResponse>) -> Unit {

    override operator fun invoke(value: UiState<SecureTokenResponse>) {
        fragment.hideProgress()
        fragment.handleUiState(
            value,
            onErrorState = ErrorDialogHandler(fragment),
            onSuccess = SecureTokenHandler(fragment)
        )
    }
}
