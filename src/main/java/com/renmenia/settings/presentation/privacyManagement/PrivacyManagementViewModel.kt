/*
 * Holds the two use cases and the two state streams of the privacy screen. termState carries the
 * loaded term, and acceptanceState carries the update result. Each ActionState property is an
 * alias of the same SingleLiveEvent object, so a value posted to one is observed through the
 * other.
 */
package com.renmenia.settings.presentation.privacyManagement

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.docscenter.Term
import com.renmenia.commonapi.domain.usecase.UpdateTermAcceptanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.settings.domain.SpecificTermUseCase

class PrivacyManagementViewModel(
    val getSpecificTermUseCase: SpecificTermUseCase,
    val updateAcceptanceTermUseCase: UpdateTermAcceptanceUseCase
) : BaseViewModel() {
    val termState = SingleLiveEvent<UiState<Term>>()
    val termActionState = termState
    val acceptanceState = SingleLiveEvent<UiState<CommonApiResponse>>()
    val acceptanceActionState = acceptanceState
}
