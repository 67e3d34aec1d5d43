/*
 * Holds the use cases and observable states behind the update credit line screen. The feature
 * control refresh extension reaches its repository through this class. Four SingleLiveEvent fields
 * each carry a UiState for one load: the available balance, increase eligibility, the credit line
 * range and the credit line info.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineRange
import com.renmenia.commonapi.domain.usecase.CLIEligibilityCheckUseCase
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLineUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.scc.event.CreditLimitEvent

class SCCUpdateCreditLineViewModel(
    internal val sccCLIEligibilityCheckUseCase: CLIEligibilityCheckUseCase,
    internal val availableBalanceUseCase: GetAvailableBalanceUseCase,
    internal val creditLineUseCase: SccCreditLineUseCase,
    val featureControl: FeatureControlRepository
) : BaseViewModel() {
    val availableBalanceLiveData = SingleLiveEvent<UiState<Money>>()
    val eligibilityLiveData = SingleLiveEvent<UiState<Boolean>>()
    val securedCardLiveData = SingleLiveEvent<UiState<CreditLineRange>>()
    val creditLimitLiveData = SingleLiveEvent<UiState<CreditLineInfo>>()
    /**
     * Created on first access and then reused, so every caller that sets its fields writes to the
     * same event instance.
     */
    val creditLimitEvent by lazy { CreditLimitEvent() }
}
