package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLimitUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.scc.event.CreditLimitEvent

class CreditLimitViewModel(
    val sccCreditLimitUseCase: SccCreditLimitUseCase,
    val sccBalanceInfoUseCase: GetSCCBalanceInfoUseCase,
) : BaseViewModel() {
    /**
     * The Unit results only signal completion; balanceResult alone carries data.
     */
    val loadResult: SingleLiveEvent<UiState<Unit>> = SingleLiveEvent()
    val updateResult: SingleLiveEvent<UiState<Unit>> = SingleLiveEvent()
    val balanceResult: SingleLiveEvent<UiState<GetCreditPaymentsResponse>> = SingleLiveEvent()
    /**
     * Created on first access and then reused, so every action that fills in and tracks it shares
     * one instance.
     */
    val creditLimitEvent: CreditLimitEvent by lazy {
        CreditLimitEvent()
    }

    /** The card's balance and credit (its current limit), which a decrease starts from. */
    @Suppress("UNCHECKED_CAST")
    fun getPayments() = launchWithLiveData(
        { CreditLimitGetPaymentsCoroutine(this@CreditLimitViewModel)(this) as ApiResult<GetCreditPaymentsResponse> },
        balanceResult
    )

    /** Raises the limit by the amount, funded from the deposit account. */
    fun increaseCreditLimit(amount: String) =
        launchWithLiveData({ increaseLimit(amount) }, updateResult, onSuccess = CreditLimitSuccessHandler(this))

    /** Lowers the limit by the amount, returned to the deposit account. */
    fun onLimitDecreaseConfirmed(amount: String) =
        launchWithLiveData({ DecreaseLimitContinuation(this@CreditLimitViewModel, amount)() }, updateResult, onSuccess = CreditLimitSuccessHandler(this))
}
