package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonapi.domain.model.securedcreditcard.CreditLineInfo
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLimitUseCase
import com.renmenia.commonapi.domain.usecase.SccCreditLineUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.scc.event.SetCreditLimitEvent
import java.math.BigDecimal

/**
 * Holds one-shot results for balance, the credit line response and submit. Submit carries Unit
 * because only its state matters.
 */
class SetCreditLimitViewModel(
    internal val availableBalanceUseCase: GetAvailableBalanceUseCase,
    internal val creditLineUseCase: SccCreditLineUseCase,
    val sccCreditLimitUseCase: SccCreditLimitUseCase
) : BaseViewModel() {
    val balanceLiveData = SingleLiveEvent<UiState<Money>>()
    val sccCLResponseLiveData = SingleLiveEvent<UiState<CreditLineInfo>>()
    val submitLiveData = SingleLiveEvent<UiState<Unit>>()
    /**
     * Lazily created and then reused, so its fields persist across the view model's lifetime.
     */
    val setCreditLimitEvent by lazy { SetCreditLimitEvent() }

    /** The range a limit may be set in: the page sets it from the funds the balance load gives. */
    var minimumLimit: BigDecimal = BigDecimal.ONE
    var maximumLimit: BigDecimal = BigDecimal.ZERO

    /** Loads the deposit account's available balance, the funds a security deposit may take, then the card's credit line. */
    fun fetchBalance() = launchWithLiveData({ availableBalanceUseCase() }, balanceLiveData, onSuccess = SetupLimitLoadLambda(this))

    /** Funds the security deposit with the amount: the card's credit limit (the success and failure are tracked). */
    fun setupLimit(amount: String) = launchWithLiveData(
        { setupCreditLimit(amount) },
        submitLiveData,
        onSuccess = SetLimitSuccessAction(this),
        onError = SetLimitFailureAction(this)
    )
}
