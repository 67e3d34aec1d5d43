/*
 * Holds the change-PIN request state for the fragment. changePin starts the request through
 * launchWithLiveData, which publishes UiState values into _state. The fragment reads them through
 * state, which is the same object.
 */
package com.renmenia.managecard.presentation.changepin

import com.renmenia.commonapi.domain.model.paymentinstrument.ChangePINResponse
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.managecard.domain.usecase.ChangePINUseCase
import com.renmenia.managecard.presentation.changepin.changePin as changePinRequest

class ChangePinViewModel(
    val useCase: ChangePINUseCase
) : BaseViewModel() {

    private val _state = SingleLiveEvent<UiState<ChangePINResponse>>()
    val state: SingleLiveEvent<UiState<ChangePINResponse>> = _state

    /** Sends the new PIN of the account's card (ChangePinRequestCoroutine); the answer goes to [state]. */
    fun changePin(accountIdentifier: String, paymentInstrumentIdentifier: String, newPin: String) {
        // The aliased import changePinRequest names the suspend extension, so it does not clash
        // with this member's own name. The three arguments are forwarded in order.
        launchWithLiveData({ changePinRequest(accountIdentifier, paymentInstrumentIdentifier, newPin) }, _state)
    }

}
