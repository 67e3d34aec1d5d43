/*
 * Holds the address update use case, public so UpdateAddressCoroutine can reach it, and a state
 * holder for UiState<Unit>.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.verifyaddress

import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.usecase.UpdateAddressUseCase

class VerifyAddressViewModel(
    val updateAddressUseCase: UpdateAddressUseCase,
) : BaseViewModel() {

    val state = SingleLiveEvent<UiState<Unit>>()
}
