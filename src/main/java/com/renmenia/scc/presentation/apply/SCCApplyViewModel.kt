package com.renmenia.scc.presentation.apply

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

/**
 * Shares both repositories with the coroutine wrappers, which reach them through this view model.
 */
class SCCApplyViewModel(
    accountRepositoryImpl: AccountRepository,
    sccImpl: SecuredCreditCardRepository
) : BaseViewModel() {
    val accountRepository = accountRepositoryImpl
    val sccRepository = sccImpl

    var docsResult = SingleLiveEvent<UiState<TermsResponse>>()
    /**
     * Filled by getRateInfo: the secured card's rates and fees disclosure.
     */
    var accountState = MutableLiveData<UiState<CommonApiResponse>>()
    private var isLoading = MutableLiveData(false)
    private var message = MutableLiveData("")
    var cardState = MutableLiveData<UiState<SCCAccountResponse>>()


    /**
     * Loads notices into accountState. The base class runs the call and publishes its UiState.
     */
    fun getRateInfo() {
        launchWithLiveData(
            { @Suppress("UNCHECKED_CAST") (accountRepository.fetchNotices() as ApiResult<CommonApiResponse>) },
            accountState,
        )
    }


}
