/*
 * Holds the eligibility use case and a one-shot UI state event of navigation models. state returns
 * the same mutable instance, so writers and observers share one object.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.commonapi.domain.usecase.OverdraftEligibilityUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel

class OverdraftNavigatorViewModel(val eligibilityUseCase: OverdraftEligibilityUseCase) :
    BaseViewModel() {

    val mutableState = SingleLiveEvent<UiState<OverdraftNavigationModel>>()

    val state: SingleLiveEvent<UiState<OverdraftNavigationModel>>
        get() = mutableState

}
