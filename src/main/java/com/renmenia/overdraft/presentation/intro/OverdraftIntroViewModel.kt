/*
 * Holds the overdraft intro screen's terms use case, a UiState event stream of
 * OverdraftNavigationModel and the chosen term, which stays null until set.
 */
package com.renmenia.overdraft.presentation.intro

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel
import com.renmenia.overdraft.domain.usecase.GetOverdraftIntroTermsUseCase

class OverdraftIntroViewModel(
    val overdraftIntroTermsUseCase: GetOverdraftIntroTermsUseCase
) : BaseViewModel() {
    val mutableState: SingleLiveEvent<UiState<OverdraftNavigationModel>> =
        SingleLiveEvent()
    /**
     * Same instance as mutableState, so observers of state get every value posted to mutableState.
     */
    val state: SingleLiveEvent<UiState<OverdraftNavigationModel>> = mutableState

    var selectedTerm: String? = null
}
