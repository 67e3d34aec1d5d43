package com.renmenia.personalinfo.presentation.personalinfo.presentation

import androidx.lifecycle.LiveData
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase

/**
 * Exposes the user profile as UI state and a one-shot dismiss signal. Only read-only LiveData is
 * public.
 */
class PersonalInfoViewModel(
    private val getUserProfileUseCase: GetUserProfileUseCase
) : BaseViewModel() {

    //region ui

    private val profileResult = SingleLiveEvent<UiState<UserProfileResponse>>()
    val profile: LiveData<UiState<UserProfileResponse>> = profileResult
    private val dismissEvent = SingleLiveEvent<Unit>()
    val dismiss: LiveData<Unit> = dismissEvent

    //endregion

    //region requests

    fun loadProfileData() {
        // The profile result is delivered through profileResult; observers read it via profile.
        launchWithLiveData({ getUserProfileUseCase.fetchUserProfile() }, profileResult)
    }

    /** Whether the contact checked last is verified now: Success when it is, Failure when not. */
    val screenState = SingleLiveEvent<UiState<PersonalInfoState>>()

    /** Fetches the profile again and tells whether the customer's e-mail address is verified. */
    fun checkUserEmailVerificationStatus() = checkVerified { it.email?.isVerified == true }

    /** Fetches the profile again and tells whether the customer's primary phone is verified. */
    fun checkPhoneVerificationStatus() = checkVerified { it.findPrimaryPhone()?.isVerified == true }

    private fun checkVerified(verified: (UserProfileResponse) -> Boolean) {
        launchWithLiveData({
            when (val result = getUserProfileUseCase.fetchUserProfile()) {
                is ApiResult.Success -> ApiResult.Success(
                    if (verified(result.value)) PersonalInfoState.Success else PersonalInfoState.Failure
                )
                is ApiResult.Failure -> ApiResult.Failure(result.error)
            }
        }, screenState)
    }

    //endregion

    //region ui action

    fun notifyDismiss() {
        // postValue lets this be called off the main thread. The Unit payload carries no data;
        // only the emission matters.
        dismissEvent.postValue(Unit)
    }

    //endregion
}

/** The outcome of a verification status check. */
sealed class PersonalInfoState {
    object Success : PersonalInfoState()
    object Failure : PersonalInfoState()
}
