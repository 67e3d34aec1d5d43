/*
 * Provides statements as a paged flow with a page size of one, cached in the view model scope so
 * collectors share loaded pages.
 */
package com.renmenia.documentcenter.presentation

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.documentcenter.domain.usecase.GetStatementsUseCase
import com.renmenia.documentcenter.network.StatementsPagingSource
import kotlinx.coroutines.flow.Flow

class StatementsViewModel(private val useCase: GetStatementsUseCase) : BaseViewModel() {
    var accountId = ""
    val pagingDataFlow: Flow<PagingData<StatementModel>> = Pager(
        PagingConfig(pageSize = 1)
    ) {
        // The current accountId is read each time a paging source is created, so it must be set
        // before the first collection.
        StatementsPagingSource(useCase, accountId)
    }.flow
        .cachedIn(viewModelScope)
}
