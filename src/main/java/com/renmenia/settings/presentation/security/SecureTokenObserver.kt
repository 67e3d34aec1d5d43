/*
 * Sends each secure-token UiState to the fragment's handleUiState, with SecureTokenErrorHandler
 * for the error state and SecureTokenSuccessHandler for the SecureTokenResponse. Its type matches
 * the view model's secureToken event.
 */
package com.renmenia.settings.presentation.security

import com.renmenia.commonapi.domain.model.auth.response.SecureTokenResponse
import com.renmenia.core.presentation.UiState

class SecureTokenObserver(private val fragment: SecuritySettingsFragment)  :
    (UiState<SecureTokenResponse>) -> Unit {
    override fun invoke(state: UiState<SecureTokenResponse>) {
        fragment.handleUiState(
            state,
            onErrorState = SecureTokenErrorHandler(fragment),
            onSuccess = SecureTokenSuccessHandler(fragment)
        )
    }
}
