/*
 * Turns each search term posted to query into a paged stream of account transactions. Every new
 * term builds a new Pager whose source comes from TransactionPagingFactory, and switchMap switches
 * to it. cachedIn keeps loaded pages in viewModelScope, so collectors share them.
 */
package com.renmenia.dda.presentation.transactions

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
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.presentation.BaseViewModel
import kotlinx.coroutines.flow.Flow

class TransactionSearchViewModel(
    useCase: TransactionsUseCase
) : BaseViewModel() {
    val useCase: TransactionsUseCase = useCase
    val query: MutableLiveData<String> = MutableLiveData()
    /**
     * This is the same object as query, so a value posted to either one drives pagingData.
     */
    val queryLiveData: MutableLiveData<String> = query
    val pagingData: Flow<PagingData<AccountTransaction>> =
        queryLiveData.switchMap { term: String ->
            Pager(
                PagingConfig(pageSize = 1),
                pagingSourceFactory = TransactionPagingFactory(
                    viewModel = this@TransactionSearchViewModel,
                    query = term
                )
            ).liveData.cachedIn(viewModelScope)
        }.asFlow()
}
