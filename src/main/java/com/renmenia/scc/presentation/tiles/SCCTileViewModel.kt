/*
 * Holds the secured card tile's state in three single-event streams: account details, primary card
 * and recent transactions. Each request method hands a use case call, plus the private stream to
 * deliver into, to launchWithLiveData from BaseViewModel. The transactions stream is filled from
 * outside instead, by AccountsListObserver posting to its internal mutable form.
 */
package com.renmenia.scc.presentation.tiles

import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.GetLastTransactionsUseCase
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.data.AccountType
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class SCCTileViewModel(
    val repository: SecuredCreditCardRepository,
    private val getSCCAccountDetailsUseCase: GetSCCAccountDetailsUseCase,
    internal val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    internal val getAccountTransactionsUseCase: GetLastTransactionsUseCase,
) : BaseViewModel() {
    private val _accountMutableLiveData = SingleLiveEvent<UiState<SCCAccountResponse>>()
    val accountLiveData: SingleLiveEvent<UiState<SCCAccountResponse>> get() = _accountMutableLiveData
    private val _cardMutableLiveData = SingleLiveEvent<UiState<PaymentInstrument>>()
    val cardLiveData: SingleLiveEvent<UiState<PaymentInstrument>> get() = _cardMutableLiveData
    /**
     * Internal and mutable so code in this package, such as AccountsListObserver, can post to it;
     * accountsLiveData returns this same object.
     */
    internal val accountsMutableLiveData = SingleLiveEvent<UiState<List<AccountTransaction>>>()
    val accountsLiveData get() = accountsMutableLiveData

    init {
        SingleLiveEvent<Any>()
    }

    /**
     * With the defaults, the debit card is requested with no account id, which reaches
     * getPrimaryCard as an empty string; the result is cast unchecked to ApiResult of
     * PaymentInstrument.
     */
    fun requestPaymentInstrument(
        accountId: String? = null,
        cardType: AccountType = AccountType.DEBIT
    ) {
        launchWithLiveData(
            { @Suppress("UNCHECKED_CAST") (getPrimaryCard(accountId ?: "", cardType) as ApiResult<PaymentInstrument>) }, _cardMutableLiveData
        )
    }

    fun getSCCAccount() {
        launchWithLiveData({ @Suppress("UNCHECKED_CAST") (getSCCAccountDetailsUseCase() as ApiResult<SCCAccountResponse>) }, _accountMutableLiveData)
    }
}
