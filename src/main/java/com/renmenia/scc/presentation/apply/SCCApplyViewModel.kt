/*
 * Holds the apply screen's state: getRateInfo, requestTerms and enrollCard each run one repository
 * call through BaseViewModel.launchWithLiveData and publish its states into accountState,
 * docsResult or cardState. The terms and enroll calls go through small wrapper classes that read
 * the repositories back from this view model, so these fields must stay visible to those classes.
 */
package com.renmenia.scc.presentation.apply

import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.account.AppSettingsResponse
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.CreditCardRequest
import com.renmenia.commonapi.domain.model.securedcreditcard.EnrollSccResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class SCCApplyViewModel(
    accountRepositoryImpl: AccountRepository,
    sccImpl: SecuredCreditCardRepository
) : BaseViewModel() {
    /**
     * Exposed so SCCApplyRequestTermsCoroutine can call it through the view model.
     */
    val accountRepository = accountRepositoryImpl
    /**
     * Read by SCCApplyEnrollCoroutine to submit the application.
     */
    val sccRepository = sccImpl

    var docsResult = SingleLiveEvent<UiState<TermsResponse>>()
    /**
     * Filled by getRateInfo: the secured card's rates and fees disclosure (where it can be read).
     */
    var accountState = MutableLiveData<UiState<AppSettingsResponse>>()
    private var isLoading = MutableLiveData(false)
    private var message = MutableLiveData("")
    var cardState = MutableLiveData<UiState<EnrollSccResponse>>()


    /**
     * The cast is unchecked: generic types are erased, so a payload of another type is not caught
     * here but only where it is later used as AppSettingsResponse.
     */
    fun getRateInfo() {
        launchWithLiveData(
            { @Suppress("UNCHECKED_CAST") (accountRepository.fetchNotices() as ApiResult<AppSettingsResponse>) },
            accountState,
        )
    }

    /** Loads the secured card's documents (SCCApplyRequestTermsCoroutine) into docsResult. */
    @Suppress("UNCHECKED_CAST")
    fun requestTerms() {
        // Each call builds a fresh wrapper around this view model; as in getRateInfo, the cast to
        // ApiResult<TermsResponse> does not check the type argument at runtime.
        launchWithLiveData({ SCCApplyRequestTermsCoroutine(this@SCCApplyViewModel)() as ApiResult<TermsResponse> }, docsResult)
    }

    /** Sends the card application (SCCApplyEnrollCoroutine); its outcome goes to cardState. */
    fun enrollCard(request: CreditCardRequest) {
        // The request is captured by the lambda, so the wrapper submits the exact object passed to
        // this call.
        launchWithLiveData({ SCCApplyEnrollCoroutine(this@SCCApplyViewModel, request)() }, cardState)
    }


}
