/*
 * Runs credit-limit eligibility checks through BaseViewModel's launchWithLiveData, which is given
 * the suspending work and the event to publish its UiState on.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLimitDecreaseEligibilityResponse
import com.renmenia.commonapi.domain.usecase.CLIEligibilityCheckUseCase
import com.renmenia.commonapi.domain.usecase.CLDEligibilityCheckUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class CreditLimitEligibilityViewModel(
    val sccCLIEligibilityCheckUseCase: CLIEligibilityCheckUseCase,
    val sccCLDEligibilityCheckUseCase: CLDEligibilityCheckUseCase
) : BaseViewModel() {

    /**
     * Increase and decrease results use separate events, so each check reaches only its own
     * observers.
     */
    val eligibilityResult: SingleLiveEvent<UiState<Boolean>> = SingleLiveEvent()
    /**
     * The decrease check keeps the full response rather than a Boolean.
     */
    val limitInfoResult: SingleLiveEvent<UiState<CreditLimitDecreaseEligibilityResponse>> = SingleLiveEvent()

    fun checkIncreaseLimitEligibility() = launchWithLiveData({ checkIncreaseEligibility() }, eligibilityResult)

    /**
     * A new CheckDecreaseEligibilityAction is built on each call and given this view model.
     */
    fun checkDecreaseLimitEligibility() =
        launchWithLiveData({ CheckDecreaseEligibilityAction(this@CreditLimitEligibilityViewModel).checkDecreaseEligibility() }, limitInfoResult)
}
