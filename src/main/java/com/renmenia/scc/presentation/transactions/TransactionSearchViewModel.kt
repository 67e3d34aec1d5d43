/*
 * Turns search queries into a stream of paged account transactions for the search screen. Through
 * switchMap, each new value posted to searchQuery replaces the previous Pager, so paging restarts
 * for the latest query. cachedIn keeps loaded pages within viewModelScope across collectors.
 * Nothing is emitted until a first query has been set.
 */
package com.renmenia.scc.presentation.transactions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.scc.presentation.hub.TransactionsPagingSource
import kotlinx.coroutines.flow.Flow

class TransactionSearchViewModel(
    private val useCase: TransactionsUseCase,
) : BaseViewModel() {

    val searchQuery = MutableLiveData<String>()
    private val searchQueryState: LiveData<String> = searchQuery

    /**
     * The card id is read from the shared card cache whenever a paging source is created, so a
     * refresh uses the first account cached at that moment.
     */
    val pagingFlow: Flow<PagingData<AccountTransaction>> = searchQueryState.switchMap { query ->
        Pager(
            config = PagingConfig(pageSize = 1),
            pagingSourceFactory = {
                val cardId =
                    SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
                TransactionsPagingSource("FROM_SEARCH", useCase, query, cardId)
            }
        ).liveData.cachedIn(viewModelScope)
    }.asFlow()
}
