/*
 * View model that runs two repository calls and posts each outcome as a UiState on a
 * SingleLiveEvent for the fragment to observe. Each public action hands launchTransformed from
 * BaseViewModel three things: a suspend runner, a private event and an identity transform. The
 * runner switches to the injected dispatcher and reports failures through reportResult. Nothing
 * must be called first, and the two actions write to separate events.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.AchAccountSelection
import com.renmenia.commonapi.domain.model.ach.GetLinkTokenResponse
import com.renmenia.commonapi.domain.model.ach.LinkExternalBankAccountsResponse
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.linkaccount.event.LinkBankAccountReportingEvent
import kotlinx.coroutines.CoroutineDispatcher

class LinkAccountPlaidViewModel(
    val achRepository: AchRepository,
    val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    /**
     * Only this class posts to the mutable events, and observers read them through the internal
     * properties.
     */
    private val tokenResultMutable = SingleLiveEvent<UiState<GetLinkTokenResponse>>()
    internal val tokenResult: SingleLiveEvent<UiState<GetLinkTokenResponse>> = tokenResultMutable

    private val accountsResultMutable = SingleLiveEvent<UiState<LinkExternalBankAccountsResponse>>()
    internal val accountsResult: SingleLiveEvent<UiState<LinkExternalBankAccountsResponse>> = accountsResultMutable

    /** A link token for Plaid Link, posted to [tokenResult]. */
    fun getLinkAccountToken() {
        launchTransformed(block = { runGetLinkAccountToken() }, liveData = tokenResultMutable, transform = IdentityResponseLambda)
    }

    /** Links the accounts picked in Plaid Link, posting the gateway's answer to [accountsResult]. */
    fun handleExternalAccount(request: AchAccountSelection) {
        launchTransformed(block = { runLinkExternalAccount(request) }, liveData = accountsResultMutable,
            transform = IdentityAccountsResponseLambda)
    }

    /**
     * Tracks a LinkBankAccountReportingEvent marked as attempted. For example,
     * reportResult("api_failed", null) records a failure that has no error code.
     */
    fun reportResult(result: String, code: String?) {
        LinkBankAccountReportingEvent().apply {
            attempted = true
            results = result
            this.code = code
        }.let { trackEvent(it) }
    }
}
