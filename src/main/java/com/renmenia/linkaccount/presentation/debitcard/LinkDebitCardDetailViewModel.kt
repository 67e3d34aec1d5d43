/*
 * Holds the shared state of the debit-card details flow. The repositories and the balance use case
 * are public because the helper coroutine classes call them directly. Add-card states and ZIP
 * lookups reach the fragment through the LiveData pairs below.
 */
package com.renmenia.linkaccount.presentation.debitcard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.externalcards.AddExternalCardsResponse
import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.database.domain.repository.TransactionRepository
import com.renmenia.linkaccount.event.LinkDebitCardReportingEvent

class LinkDebitCardDetailViewModel(
    val externalCardsRepository: ExternalCardsRepository,
    val zipcodeRepository: TransactionRepository,
    val getAvailableBalanceUseCase: GetAvailableBalanceUseCase,
) : BaseViewModel() {

    /**
     * Public and writable so code outside the class can post add-card states; observers use
     * cardResult.
     */
    val mutableCardResult = MutableLiveData<UiState<AddExternalCardsResponse>>()
    val cardResult: LiveData<UiState<AddExternalCardsResponse>> = mutableCardResult

    /**
     * One instance per view model. AddExternalCardsCoroutine mutates and tracks it on each
     * attempt.
     */
    val reportingEvent = LinkDebitCardReportingEvent()

    /**
     * A null value means the ZIP lookup found no usable suggestion. GetLocationByZipCodeCoroutine
     * posts to it.
     */
    val mutableZipcodeLocation = SingleLiveEvent<Pair<String, String>?>()
    val zipcodeLocation: LiveData<Pair<String, String>?> = mutableZipcodeLocation
}
