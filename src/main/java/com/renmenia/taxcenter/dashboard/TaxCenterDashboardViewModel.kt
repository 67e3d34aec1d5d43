/*
 * Holds the dashboard's UI state as SingleLiveEvent streams, each paired with a View property for
 * observers, and fetches the deposit account agreement URL on request. The fragment calls
 * fetchDepositAccountTermUrl. The terms use case, DepositAgreementUrlSelector as the transform,
 * and termsUrlState are then handed to launchTransformed, and the fragment observes the outcome
 * through termsUrlStateView.
 */
package com.renmenia.taxcenter.dashboard

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardEnrollmentStatus
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.commonapi.domain.usecase.GetAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetTermsUseCase
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent

class TaxCenterDashboardViewModel(
    val getTermsUseCase: GetTermsUseCase,
    val accountDetailsUseCase: GetAccountDetailsUseCase,
    private val vaultsRepository: VaultRepository,
    val getSCCAccountDetailsUseCase: GetSCCAccountDetailsUseCase,
) : BaseViewModel() {

    private val accountDetailsState = SingleLiveEvent<UiState<AccountDetailsResponse>>()
    val accountDetailsStateView: SingleLiveEvent<UiState<AccountDetailsResponse>> = accountDetailsState

    /**
     * Private backing stream. termsUrlStateView exposes this same instance, so the fragment
     * observes what fetchDepositAccountTermUrl posts.
     */
    private val termsUrlState = SingleLiveEvent<UiState<String>>()
    val termsUrlStateView: SingleLiveEvent<UiState<String>> = termsUrlState

    val sccStatusState = SingleLiveEvent<UiState<SecuredCardEnrollmentStatus>>()
    val sccStatusStateView: SingleLiveEvent<UiState<SecuredCardEnrollmentStatus>> = sccStatusState

    /**
     * Takes no arguments. Each call hands a fresh use case invocation to launchTransformed, which
     * targets the same termsUrlState every time.
     */
    fun fetchDepositAccountTermUrl() {
        launchTransformed(
            block = { getTermsUseCase() },
            liveData = termsUrlState,
            transform = DepositAgreementUrlSelector,
        )
    }
}
