/*
 * Holds the use cases, observable states and paged transaction stream of the checking account
 * screen for the fragment and its helper classes. The use cases are public properties so the
 * coroutine helpers can call them. Account and card lock states are single-delivery events, while
 * FAQ state is plain live data. Transaction pages load lazily from a paging source that reports
 * each API result to ResultResponseHandler.
 */
package com.renmenia.dda.presentation.checkingAccount

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.dda.data.TransactionsPagingSource
import com.renmenia.dda.domain.model.CheckingAccountModel
import com.renmenia.dda.domain.usecase.CheckAccountUseCase
import com.renmenia.dda.event.DDAHubDefaultEvent
import com.renmenia.dda.event.DdaEventType
import kotlinx.coroutines.flow.Flow

class CheckingAccountViewModel(
    getTransactionByAccountUseCase: TransactionsUseCase,
    checkAccountUseCase: CheckAccountUseCase,
    contactUsUseCase: ContactUsUseCase,
    changeLockStatusUseCase: ChangeLockStatusUseCase,
) : BaseViewModel() {

    val contactUsUseCase = contactUsUseCase
    val checkAccountUseCase = checkAccountUseCase
    val changeLockStatusUseCase = changeLockStatusUseCase
    val transactionUseCase = getTransactionByAccountUseCase

    /**
     * The View-named property is the same instance as this one, so either name posts to and
     * observes the same event.
     */
    val cardLockStates: SingleLiveEvent<UiState<PaymentInstrumentResponse>> = SingleLiveEvent()
    val cardLockStatesView = cardLockStates

    val accountDetailsState = SingleLiveEvent<UiState<CheckingAccountModel>>()
    val accountDetailsView = accountDetailsState

    /**
     * A page size of 1 loads one transaction per request. cachedIn keeps loaded pages for the life
     * of viewModelScope, so collecting again reuses them instead of reloading.
     */
    var transactionsFlow: Flow<PagingData<AccountTransaction>> = Pager(PagingConfig(pageSize = 1)) {
        TransactionsPagingSource(
            transactionUseCase,
            "",
            onStateUpdate = ResultResponseHandler(this)
        )
    }.flow.cachedIn(viewModelScope)

    val faqState = MutableLiveData<UiState<ContactUsResponse>>()


    /**
     * Tracks a fixed "DDA_hub" event whose more field holds the item name of the given action.
     */
    fun sendActionEvent(actionMore: DdaEventType) {
        DDAHubDefaultEvent(
            eventName = "DDA_hub",
        ).apply {
            more = actionMore.itemName
            trackEvent(this)
        }
    }
}
