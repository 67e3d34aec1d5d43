/*
 * Holds the change-email use case and exposes a SingleLiveEvent of UiState<String> as its state.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.personalinfo.domain.ChangeEmailUseCase

class ChangeEmailViewModel(
    val changeEmailUseCase: ChangeEmailUseCase,
) : BaseViewModel() {

    private val mutableState = SingleLiveEvent<UiState<String>>()
    val state: SingleLiveEvent<UiState<String>> = mutableState

}
