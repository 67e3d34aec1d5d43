/*
 * Sends a password and secure token for re-authentication and publishes the outcome as a one-shot
 * UiState. submitPassword builds the request and passes the repository call and mutableResult to
 * launchWithLiveData from BaseViewModel, and observers read the outcome through result.
 */
package com.renmenia.userauthvalidation.presentation

import com.renmenia.commonapi.domain.model.auth.request.ReAuthenticateValidationRequest
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.userauthvalidation.usecase.ConfirmPasswordUseCase
import kotlinx.coroutines.withContext

class ConfirmPasswordViewModel(
    val confirmPasswordUseCase: ConfirmPasswordUseCase
) : BaseViewModel() {
    private val mutableResult = SingleLiveEvent<UiState<Unit>>()
    val result = mutableResult

    fun submitPassword(password: String = "", secureToken: String = "") {
        val request = ReAuthenticateValidationRequest(password, secureToken)

        launchWithLiveData(
            {
                // The use case only holds the dispatcher and repository, so the view model runs
                // the updateProfile call itself on that dispatcher.
                withContext(confirmPasswordUseCase.dispatcher) {
                    confirmPasswordUseCase.authRepository.updateProfile(request)
                }
            },
            mutableResult
        )
    }

}
