/*
 * Loads the data for the routing and account screen and publishes it as a UiState holding the
 * account details paired with the payment instrument. Callers observe the read-only state while
 * loadData feeds the private mutable holder through launchWithLiveData from BaseViewModel.
 */
package com.renmenia.dda.presentation.routingandaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.dda.domain.usecase.GetRoutingAndAccountUseCase
import kotlinx.coroutines.withContext

internal class RoutingAndAccountViewModel(
    private val getRoutingAndAccountUseCase: GetRoutingAndAccountUseCase
) : BaseViewModel() {

    private val mutableState = MutableLiveData<UiState<Pair<AccountDetailsResponse, PaymentInstrument>>>()
    val state: LiveData<UiState<Pair<AccountDetailsResponse, PaymentInstrument>>> = mutableState

    fun loadData() {
        launchWithLiveData(
            {
                // The use case runs on the dispatcher it supplies itself instead of on the
                // caller's coroutine context, and its result becomes the Success payload.
                withContext(getRoutingAndAccountUseCase.dispatcher) {
                    getRoutingAndAccountUseCase()
                }
            },
            mutableState
        )
    }

}
