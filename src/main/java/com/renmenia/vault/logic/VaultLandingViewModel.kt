/*
 * Runs the vault landing screen as a reducer pipeline. Intents sent to actionChannel are mapped to
 * flows of state-transforming functions, folded by scan into a VaultLandingUiState, and shared
 * with a replay of one. A new intent cancels the previous inner flow through flatMapLatest, but
 * reducers that flow already emitted stay applied. buildUiState turns a vault list API result into
 * screen state, records maxItems, and sends one-off events through uiStateChannel.
 */
package com.renmenia.vault.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.core.data.CurrencyUtils
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.inappreview.AppReviewReportingEvent
import com.renmenia.inappreview.PaymentSource
import com.renmenia.survey.SurveyTracker
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.presentation.landing.LandingEvent
import com.renmenia.vault.presentation.landing.VaultLandingIntent
import com.renmenia.vault.presentation.landing.VaultLandingItemUiModel
import com.renmenia.vault.presentation.landing.VaultLandingUiState
import com.renmenia.vault.util.VaultUtils
import java.math.BigDecimal
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.shareIn

class VaultLandingViewModel(
    val vaultUseCase: VaultUseCase,
    val getAvailableBalanceUseCase: GetAvailableBalanceUseCase,
    val surveyManager: SurveyTracker,
) : BaseViewModel() {
    /**
     * Capacity one with DROP_OLDEST means send never suspends, and if intents arrive faster than
     * they are collected, only the newest pending one is kept.
     */
    val actionChannel = Channel<VaultLandingIntent>(
        capacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * With no capacity given this is a rendezvous channel, so send in buildUiState suspends until
     * the screen collects the event.
     */
    val uiStateChannel = Channel<LandingEvent>()
    val uiStateFlow = uiStateChannel.receiveAsFlow()

    var maxItems = 0

    /**
     * The seed state with isShowLoading true is emitted first, so subscribers see loading before
     * any intent. Lazily starts collecting on the first subscriber and keeps running for the view
     * model scope, and replay 1 gives late subscribers the latest state.
     */
    val uiState: SharedFlow<VaultLandingUiState> = merge(actionChannel.receiveAsFlow())
        .flatMapLatest { value: VaultLandingIntent ->
            when (value) {
                is VaultLandingIntent.Refresh -> getShowSurveyAction()
                is VaultLandingIntent.MoreClick -> fetchVaultsAction()
                is VaultLandingIntent.VaultClick -> toggleFabActionAction(value)
            }
        }
        .scan(VaultLandingUiState(isShowLoading = true)) { buildUseCase, action -> action(buildUseCase) }
        .shareIn(
            scope = viewModelScope,
            started = SharingStarted.Companion.Lazily,
            replay = 1
        )

    private fun getShowSurveyAction(): Flow<suspend (VaultLandingUiState) -> VaultLandingUiState> =
        flow {
            // The helper is handed this flow's collector and emits its reducers into it.
            LandingPartialUiCollectorLambda(this@VaultLandingViewModel)(this)
        }

    private fun toggleFabActionAction(
        landingAction: VaultLandingIntent.VaultClick,
    ): Flow<suspend (VaultLandingUiState) -> VaultLandingUiState> = flow {
        VaultClickPartialUiFlow(landingAction, this@VaultLandingViewModel)(this)
    }

    private fun fetchVaultsAction(
    ): Flow<suspend (VaultLandingUiState) -> VaultLandingUiState> = flow {
        LandingPartialUiFlow(this@VaultLandingViewModel).run()
    }

    suspend fun buildUiState(
        currentState: VaultLandingUiState,
        result: ApiResult<VaultsResponse>
    ): VaultLandingUiState {
        when (result) {
            is ApiResult.Failure -> {
                uiStateChannel.send(LandingEvent.ShowUnknownError)
                return currentState.copy(isShowLoading = false)
            }

            is ApiResult.Success -> {
                val data = result.data

                // maxItems falls back to 0 when the body or its limit is null, while the add-tile
                // check below uses its own fallback of 5.
                maxItems = data?.maxAllowedVaults ?: 0
                // Money fields are formatted through CurrencyUtils.toMoney, and each missing field
                // becomes an empty string rather than null.
                val totalBalance = data?.totalBalance?.let { CurrencyUtils.toMoney(it).toString() } ?: ""
                val apy = data?.apy ?: ""
                val interestRate = data?.interestRate?.toString() ?: ""
                val totalInterestAmount = data?.totalInterestAmount?.let { CurrencyUtils.toMoney(it).toString() } ?: ""
                val apyStartDate = data?.apyStartDate ?: ""
                // A null entry in the vault list still yields a row, with empty name and id and
                // zero amounts.
                val items = (data?.vaults ?: listOf()).map { vault: VaultsResponse.VaultResponse? ->
                    val itemVaultData = VaultLandingItemUiModel.RealItemUiModel(
                        vaultName = vault?.vaultName ?: "",
                        iconRes = VaultUtils.getStatusLabelRes(vault),
                        vaultId = vault?.vaultId ?: "",
                        goalAmount = vault?.goalAmount ?: BigDecimal(0),
                        isShowGoalProcess = VaultUtils.isPositiveAmount(vault),
                        vaultSaving = vault?.vaultBalance ?: BigDecimal(0),
                        isShowDueData = VaultUtils.canPay(vault, true),
                        goalDueDate = VaultUtils.formatDate(vault?.goalDate) ?: "",
                        isDue = VaultUtils.isValidContact(vault)
                    )
                    VaultLandingItemUiModel(VaultLandingItemUiModel.ItemType.ITEM_VAULT, itemVaultData)
                }.toMutableList()
                // One add tile is appended after the vaults. Example: a limit of 3 with 3 vaults
                // gives ITEM_ADD_DISABLE, and 2 vaults give ITEM_ADD_ENABLE. A null body gives 0
                // vaults against 5, which is enabled.
                val limit = data?.maxAllowedVaults ?: 5
                if (items.size >= limit) {
                    items.add(VaultLandingItemUiModel(VaultLandingItemUiModel.ItemType.ITEM_ADD_DISABLE, null))
                } else {
                    items.add(VaultLandingItemUiModel(VaultLandingItemUiModel.ItemType.ITEM_ADD_ENABLE, null))
                }
                // build new
                return currentState.copy(
                    totalSaving = totalBalance,
                    interestAnnualPercentage = apy,
                    interestRate = interestRate,
                    interestAmount = totalInterestAmount,
                    interestData = apyStartDate,
                    vaultList = items,
                    isShowLoading = false
                )
            }
        }
    }

    /**
     * Tags a review-reporting event with the vault transfer-in source and the displayed flag, then
     * passes it to trackEvent.
     */
    fun triggerAppReview(displayed: Boolean) {
        val appReviewEvent = AppReviewReportingEvent().apply {
            triggerSource = PaymentSource.VAULT_TRANSFER_IN.source
            this.displayed = displayed
        }

        trackEvent(appReviewEvent)
    }
}
