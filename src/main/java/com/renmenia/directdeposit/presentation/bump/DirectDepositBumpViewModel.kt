/*
 * Holds the bump page's two use cases and two one-shot result streams; the use cases are public so
 * helper classes in this package can call them directly.
 */
package com.renmenia.directdeposit.presentation.bump

import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.directdeposit.domain.usecase.CreateSwitchTokenDependencies

internal class DirectDepositBumpViewModel(
    val createSwitchTokenUseCase: CreateSwitchTokenDependencies,
    val getTermsUseCase: GetTermsUseCase
) : BaseViewModel() {

    private val _termsResult = SingleLiveEvent<UiState<CreateSwitchTokenResponse>>()
    /**
     * Exposes the same mutable event object as the backing field, so anything holding this
     * reference can post to it as well as observe it.
     */
    val terms = _termsResult

    private val _switchTokenResult = SingleLiveEvent<UiState<String>>()
    val switchToken = _switchTokenResult

}
