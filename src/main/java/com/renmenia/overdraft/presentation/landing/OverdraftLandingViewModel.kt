/*
 * Backs the overdraft landing screen. Balance and opt-out requests run through launchWithLiveData
 * into single-event holders that the screen observes, while vault status and ACH eligibility are
 * cold flows that the caller collects. Both flows reduce a result to a (request succeeded, flag)
 * pair, so a caller can tell a failed request from a negative answer. Analytics calls go straight
 * to the base class tracker.
 */
package com.renmenia.overdraft.presentation.landing

import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.inappreview.AppReviewReportingEvent
import com.renmenia.inappreview.PaymentSource
import com.renmenia.overdraft.domain.usecase.OptOutOverdraftUseCase
import com.renmenia.overdraft.domain.usecase.OverdraftLandingUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class OverdraftLandingViewModel(
	private val balanceInfoUseCase: GetAvailableBalanceUseCase,
	private val opOutOverdraftUseCase: OptOutOverdraftUseCase,
	val overDraftLandingUseCase: OverdraftLandingUseCase
) : BaseViewModel() {

	private val resultData = SingleLiveEvent<UiState<Money>>()
	/**
	 * The public name exposes the same object as the private field, and eventData and event follow
	 * the same pattern.
	 */
	val result: SingleLiveEvent<UiState<Money>> = resultData

	private val eventData = SingleLiveEvent<UiState<CommonApiResponse>>()
	val event: SingleLiveEvent<UiState<CommonApiResponse>> = eventData

	fun getBalance() {
		launchWithLiveData({
			balanceInfoUseCase.invoke()
		}, resultData)
	}

	// Emits (request succeeded, has at least one vault)
	fun getOverDraftIsActivated(): Flow<Pair<Boolean, Boolean>> = flow {
		emit(overDraftLandingUseCase.getVaultStates())
	}.map { value ->
		if (value is ApiResult.Success) {
			val data = value.data
			val hasODVault = !data?.vaults.isNullOrEmpty()
			true to hasODVault
		} else false to false
	}

	fun optOutOverdraft(reason: String?) {
		launchWithLiveData({
			// A null reason is sent as an empty string.
			opOutOverdraftUseCase.invoke(reason.orEmpty())
		}, eventData)
	}

	fun reportAppReview(displayed: Boolean) {
		val event = AppReviewReportingEvent().apply {
			triggerSource = PaymentSource.OD.source
			this.displayed = displayed
		}
		trackEvent(event)
	}

	fun trackOptOut(type: String, reason: String? = null) {
		// The fourth argument to trackEvent is always null here.
		analytics.trackEvent("Overdraft_Optout", type, reason, null)
	}

	/** (request succeeded, bank transfers eligible): the account's ACH eligibility, once per collection. */
	fun achEligibilityFlow(): Flow<Pair<Boolean, Boolean>> = EligibilityPairFlow(flow(AchEligibilityLoader(this)))
}
