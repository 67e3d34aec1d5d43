/*
 * Holds the balance use case, which availableBalanceCoroutine invokes, and the observable balance
 * state. That state has the same UiState of Money type that BalanceResultObserver takes.
 */
package com.renmenia.billpay.presentation.payment

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.usecase.GetBalanceUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState

class PaymentAmountInputViewModel(
    val getBalanceUseCase: GetBalanceUseCase
) : BaseViewModel() {
    private val _balance = MutableLiveData<UiState<Money>>()
    val balance = _balance
}
