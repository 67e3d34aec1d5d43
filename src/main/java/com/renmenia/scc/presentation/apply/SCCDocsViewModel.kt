/*
 * Holds state for loading terms documents: the account repository exposed for callers, a
 * SingleLiveEvent for the TermsResponse result, and loading and message LiveData that @JvmField
 * exposes to Java as plain fields.
 */
package com.renmenia.scc.presentation.apply

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class SCCDocsViewModel(
    accountRepositoryImpl: AccountRepository
) : BaseViewModel() {
    val accountRepository = accountRepositoryImpl
    var docsResult = SingleLiveEvent<UiState<TermsResponse>>()
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField var message = MutableLiveData("")
}
