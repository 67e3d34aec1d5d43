/*
 * Loads refer-a-friend content by fetching the current user from the session repository on the use
 * case's dispatcher. It passes the fetch, together with a single-delivery live event, to
 * launchWithLiveData. Success logs a ReferAFriend event with the value "success", and failure logs
 * "failed" with the error code text.
 */
package com.renmenia.greendotmobilesdk.features.referafriend

import com.renmenia.commonapi.domain.model.usermanagement.ReferFriendContentResponse
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.withContext

class ReferAFriendViewModel(private val useCase: ReferAFriendUseCase) : BaseViewModel() {

    private val mutableContent = SingleLiveEvent<UiState<ReferFriendContentResponse>>()
    /**
     * The fragment observes this; it is typed as SingleLiveEvent, the same object as
     * mutableContent.
     */
    val content: SingleLiveEvent<UiState<ReferFriendContentResponse>> = mutableContent

    fun loadReferAFriendContent() {
        launchWithLiveData(
            liveData = mutableContent,
            block = {
                withContext(useCase.dispatcher) {
                    // withContext moves the repository call onto the injected dispatcher.
                    useCase.UserManagementRepository.getCurrentUser()
                }
            },
            onSuccess = {
                this.logEvent(
                    eventName = "ReferAFriend",
                    eventValue = "success"
                )
            },
            onError = { error ->
                this.logEvent(
                    eventName = "ReferAFriend",
                    eventValue = "failed",
                    objectId = error.getErrorCodeText()
                )
            }
        )
    }
}
