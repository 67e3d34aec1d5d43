/*
 * Sends a phone-number update through the use case and reports the outcome on a single-delivery
 * status event. At start it posts loading, and when the call completes it posts a success status.
 * On failure the throwable goes to the error mapper. The mapper turns coded API errors into
 * success states carrying a follow-up status, and posts an error state only for errors with no
 * usable code. The fragment base observes status and chooses a screen from it.
 */
package com.renmenia.featurecontrol.presentation.updatephone

import com.renmenia.commonapi.domain.model.auth.request.UpdatePhoneRequest
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.extentions.stripNonDigits
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.model.SubmitStatus
import com.renmenia.featurecontrol.domain.usecase.UpdatePhoneNumberUseCase

class UpdatePhoneNumberViewModel(
    private val updatePhoneNumberUseCase: UpdatePhoneNumberUseCase
) : BaseViewModel() {

    private val mutableStatus = SingleLiveEvent<UiState<SubmitStatus>>()
    val status: SingleLiveEvent<UiState<SubmitStatus>> = mutableStatus


    fun updatePhoneNumber(phoneNumber: String) {
        launchCoroutine(
            block = {
                updatePhoneNumberUseCase(
                    UpdatePhoneRequest(phoneNumber.stripNonDigits()),
                )
            },
            onSuccess = {
                mutableStatus.postValue(UiState.SuccessState(SubmitStatus.STATUS_SUCCESS))
            },
            onError = ::handlePhoneNumberError,
            onStart = {
                mutableStatus.postValue(UiState.LoadingState as UiState<SubmitStatus>)
            }
        )
    }

    /**
     * Asks the gateway to verify the number on file: the same update request with that number, whose
     * answer (a code needed, a new verification, a failure) picks the follow-up screen.
     */
    fun sendCodeForPhoneVerification(phoneNumber: String) = updatePhoneNumber(phoneNumber)

    // Known API error codes lead to a follow-up screen; errors without a code are reported as errors
    private fun handlePhoneNumberError(throwable: Throwable) {
        // A code counts only when the throwable is an ApiException whose first error code parses
        // as an integer. For example, "50057" becomes 50057 and leads to the 2FA status, while a
        // non-numeric code or another throwable type yields null.
        val errorCode = (throwable as? ApiException)?.getFirstError()?.code?.toIntOrNull()
        if (errorCode != null) {
            when (errorCode) {
                555, 50012, 50050, 50053, 50054, 50055 -> {
                    mutableStatus.postValue(
                        UiState.SuccessState(
                            SubmitStatus.STATUS_NEW_VERIFY
                        )
                    )
                }

                50057, 50058 -> {
                    mutableStatus.postValue(
                        UiState.SuccessState(
                            SubmitStatus.STATUS_2FA_NEEDED
                        )
                    )
                }

                else -> {
                    mutableStatus.postValue(
                        UiState.SuccessState(
                            SubmitStatus.STATUS_FAIL_ELSE
                        )
                    )
                }
            }
        } else {
            // The fragment base shows the generic error dialog for this state.
            mutableStatus.postValue(UiState.ErrorState(throwable))
        }
    }

}
