/*
 * Turns the vault detail page's events into one-shot UI effects and loading flags, and supplies a
 * paged transaction list headed by a summary of the current vault. Events from onEvent or
 * handleIntents are queued on an unbounded channel and handled one at a time by a loop started in
 * init. That loop sends effects such as dialogs and navigation through uiEventChannel, and loading
 * flags through loadingChannel. Each page of transactions from the pager triggers a fresh vault
 * list fetch, which sets currentVault; the event handlers read that field to label choices and
 * build dialogs. vaultId must be set before the list is first collected, because each paging
 * source reads it when created.
 */
package com.renmenia.vault.logic

import com.renmenia.core.extentions.CurrencyFormatter
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertHeaderItem
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.repository.TransactionSearchRepository
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.domain.usecase.VaultUseCase
import com.renmenia.vault.event.VaultDeleteReportingEvent
import com.renmenia.vault.presentation.detail.ActionVaultDetailToEditGoal
import com.renmenia.vault.presentation.detail.ActionVaultDetailToEditVault
import com.renmenia.vault.presentation.detail.ActionVaultDetailToTransfer
import com.renmenia.vault.presentation.detail.DetailEffect
import com.renmenia.vault.presentation.detail.DetailUi
import com.renmenia.vault.presentation.detail.VaultDetailPagingSource
import com.renmenia.vault.presentation.detail.VaultDetailUiState
import com.renmenia.vault.presentation.detail.VaultDetailViewEvent
import com.renmenia.vault.util.VaultUtils
import java.math.BigDecimal
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Both effects and loading flags are delivered as flows backed by channels, so each value reaches
 * only one collector.
 */
class VaultDetailViewModel(
    private val vaultUseCase: VaultUseCase,
    private val transactionsRepository: TransactionSearchRepository,
    private val sharedStorage: SharedPrefsStore,
    private val theme: ThemeModel
) : BaseViewModel() {
    /**
     * Set only by the pager flow after each vault lookup. It is null until the first page arrives,
     * or when no vault matches vaultId, and every reader then falls back to a default.
     */
    var currentVault: VaultsResponse.VaultResponse? = null
    /**
     * The same value drives both PagingConfig and the paging source.
     */
    private val pageSize = 10
    /**
     * Read lazily by the paging source factory and by navigation and deletion; null becomes an
     * empty string wherever it is passed on.
     */
    var vaultId: String? = null

    /**
     * Unlimited capacity means send never suspends. Intents that arrive while the loop is busy
     * wait in the buffer and are handled in order.
     */
    private val intentChannel = Channel<VaultDetailViewEvent>(Channel.UNLIMITED)
    /**
     * A rendezvous channel: send suspends until the UI collects, so the event loop stalls while
     * nothing collects effects.
     */
    private val uiEventChannel = Channel<DetailEffect>()
    /**
     * Also a rendezvous channel, so a loading flag sent with no collector suspends the sender.
     */
    private val loadingChannel = Channel<VaultDetailUiState>()

    val uiEvents = uiEventChannel.receiveAsFlow()
    val loadingState = loadingChannel.receiveAsFlow()

    /**
     * A var because invalidations replace it; anything already collecting the old flow keeps the
     * old pager.
     */
    var pagerFlow = generateNewPager()

    init {
        // Rebuild the pager whenever the vault data is invalidated
        viewModelScope.launch {
            // Each invalidation drops the cached pager and builds a new one with new paging
            // sources.
            vaultUseCase.invalidations.collectLatest {
                pagerFlow = generateNewPager()
            }
        }

        // Intents are processed strictly one after another, so a suspended send inside a branch
        // delays every later intent.
        intentChannel.receiveAsFlow().onEach {
            when (it) {
                is VaultDetailViewEvent.TransactionListRefresh -> {
                    emitLoadingState(it)
                }

                is VaultDetailViewEvent.RetryEvent -> {
                    // Picks the goal option's label: for example, a goal of 50 shows editGoal,
                    // while a goal of 0, a null goal or no vault shows addGoal.
                    val isPositive = currentVault?.goalAmount?.let { it > BigDecimal.ZERO } ?: false
                    val values = listOf(
                        ResourceIds.goalIcon to if (isPositive) StringRes.editGoal else StringRes.addGoal,
                        ResourceIds.editIcon to StringRes.editVault,
                        ResourceIds.deleteIcon to StringRes.deleteVault
                    )
                    // The order of this list fixes the indices handled in ClickBottomListItem: 0
                    // goal, 1 edit, 2 delete.
                    uiEventChannel.send(DetailEffect.ShowBottomSheetDialog(values))
                }

                is VaultDetailViewEvent.ClickBottomListItem -> {
                    // Indices other than 0, 1 and 2 are ignored.
                    when (it.index) {
                        0 -> {
                            logEvent("Vault", "Add Goal")
                            uiEventChannel.send(
                                DetailEffect.NavToPage(
                                    ActionVaultDetailToEditGoal(true, vaultId, null, null)
                                )
                            )
                        }

                        1 -> {
                            logEvent("Vault", "Edit")
                            uiEventChannel.send(
                                DetailEffect.NavToPage(
                                    ActionVaultDetailToEditVault(
                                        oldVaultId = currentVault?.vaultId,
                                        oldVaultName = currentVault?.vaultName,
                                        oldVaultIconKey = currentVault?.vaulticon,
                                        isEditVault = true
                                    )
                                )
                            )
                        }

                        2 -> {
                            logEvent("Vault", "Delete")
                            // Only a balance above zero asks for the transfer-and-delete
                            // confirmation; zero, null or a missing vault shows the plain
                            // confirmation.
                            val isPositive = currentVault?.vaultBalance?.let { it > BigDecimal.ZERO }
                                ?: false

                            if (isPositive) {
                                val balance = currentVault?.vaultBalance ?: BigDecimal(0.0)
                                // For example, a balance of 25.5 is formatted in US currency and
                                // placed in the dialog text.
                                val formattedBalance = CurrencyFormatter.format(balance, java.util.Currency.getInstance(Locale.US), true, 2)
                                uiEventChannel.send(DetailEffect.ShowDeleteConfirmDialog(true, formattedBalance))
                            } else {
                                uiEventChannel.send(DetailEffect.ShowDeleteConfirmDialog(false, null))
                            }

                        }
                    }
                }

                is VaultDetailViewEvent.DismissEvent -> {
                    // Navigates to transfer with the current vaultId, or an empty string when it
                    // is unset.
                    uiEventChannel.send(
                        DetailEffect.NavToPage(
                            ActionVaultDetailToTransfer(vaultId = vaultId ?: "")
                        )
                    )
                }

                is VaultDetailViewEvent.BackEvent ->
                    deleteVault()

            }
        }.launchIn(viewModelScope)
    }

    /** The page's events (taps, the list's loading), handled in order by the loop above. */
    fun onEvent(event: VaultDetailViewEvent) {
        // Launching keeps the caller from suspending; the unbounded channel accepts the event at
        // once.
        viewModelScope.launch { intentChannel.send(event) }
    }

    private suspend fun emitLoadingState(
        event: VaultDetailViewEvent.TransactionListRefresh
    ) {
        // Only LoadState.Loading shows the spinner; NotLoading and Error both hide it.
        loadingChannel.send(VaultDetailUiState(isShowLoading = event.loadState is LoadState.Loading))
        // A failed list load also leaves the page for home.
        if (event.loadState is LoadState.Error) {
            uiEventChannel.send(DetailEffect.NavigateHome)
        }
    }


    /**
     * Shows the spinner, calls the delete, reports the outcome, shows a result effect, then hides
     * the spinner on both branches.
     */
    private suspend fun deleteVault() {
        loadingChannel.send(VaultDetailUiState(isShowLoading = true))
        val deleteVault = vaultUseCase.deleteVault(vaultId ?: "")

        trackEvent(
            VaultDeleteReportingEvent().apply {
                location = "Vault Details"
                // The label follows the balance in currentVault at the time of deletion: above
                // zero means "Transfer and Delete".
                confirmation =
                    if (currentVault?.vaultBalance?.let { it > BigDecimal.ZERO } ?: false) "Transfer and Delete" else "Delete"
                id = vaultId
                results = if (deleteVault is ApiResult.Success) "success" else "failed"
                // Set only on failure: the first error's code if present, otherwise the error
                // message as a string; null on success.
                code = (deleteVault as? ApiResult.Failure)?.error?.let {
                    it.firstError?.code ?: it.message.toString()
                }
            }
        )

        // Any result that is not Failure is treated as success.
        when (deleteVault) {
            is ApiResult.Failure -> uiEventChannel.send(DetailEffect.DismissDialog)
            else -> {
                val balance = currentVault?.vaultBalance ?: BigDecimal(0.0)
                val formattedBalance = CurrencyFormatter.format(balance, java.util.Currency.getInstance(Locale.US), true, 2)
                // A positive balance selects the transfer message, formatted with the amount and
                // AppConfig.baseUrl; otherwise the message uses the vault name, or an empty
                // string.
                if (currentVault?.vaultBalance?.let { it > BigDecimal.ZERO } ?: false) {
                    uiEventChannel.send(
                        DetailEffect.ShowVaultDeleteSuccessDialog(
                            StringRes.vaultDeletedWithTransfer,
                            listOf(formattedBalance, AppConfig.baseUrl)
                        )
                    )
                } else {
                    uiEventChannel.send(
                        DetailEffect.ShowVaultDeleteSuccessDialog(
                            StringRes.vaultDeleted,
                            listOf(currentVault?.vaultName ?: "")
                        )
                    )
                }
            }
        }
        loadingChannel.send(VaultDetailUiState(isShowLoading = false))
    }


    /**
     * The factory lambda runs each time Pager needs a new source, so it picks up the current
     * vaultId and stored account identifier.
     */
    private fun generateNewPager() =
        Pager(
            PagingConfig(pageSize = pageSize)
        ) {
            VaultDetailPagingSource(
                vaultId ?: "",
                sharedStorage.read(String::class, "account_identifier", "") as? String ?: "",
                transactionsRepository,
                theme,
                pageSize
            )
        }.flow.let {
            // Wraps each PagingData emission, fetching the vault list again each time, and caches
            // the result in viewModelScope.
            flow {
                it.collect { pagingData ->
                    val vaultsResponse = vaultUseCase.getVaults()
                    when (vaultsResponse) {
                        is ApiResult.Failure -> {
                            // On failure the page is told to go back, but the unmodified page is
                            // still emitted without a header.
                            uiEventChannel.send(DetailEffect.NavigateBack)
                            emit(pagingData)
                        }

                        else -> {
                            // Looks up the current vault and shows its summary as the list header
                            val filterVault =
                                vaultsResponse.data?.vaults?.firstOrNull { it.vaultId == vaultId }
                            // A side effect that the event handlers rely on for goal, edit and
                            // delete choices.
                            currentVault = filterVault
                            val updatedFlow = pagingData.insertHeaderItem(
                                item = DetailUi.HeaderUi(
                                    filterVault?.vaultId ?: "",
                                    VaultUtils.getStatusLabelRes(filterVault),
                                    filterVault?.vaultBalance ?: BigDecimal(0),
                                    filterVault?.vaultName ?: "",
                                    isShowGoalProcess = VaultUtils.isPositiveAmount(filterVault),
                                    goalAmount = filterVault?.goalAmount ?: BigDecimal(0),
                                    isShowDueData = VaultUtils.canPay(filterVault, false),
                                    goalDueDate = VaultUtils.formatDate(filterVault?.goalDate) ?: "",
                                    isDue = VaultUtils.isValidContact(filterVault)
                                )
                            )
                            emit(updatedFlow)
                        }
                    }
                }
            }.onStart {
                // Sent before upstream collection starts, so collection waits until loadingState
                // has a collector; the spinner is hidden later through TransactionListRefresh.
                loadingChannel.send(VaultDetailUiState(isShowLoading = true))
            }.cachedIn(viewModelScope)
        }

    /**
     * Same queueing as onEvent.
     */
    fun handleIntents(intent: VaultDetailViewEvent) {
        viewModelScope.launch {
            intentChannel.send(intent)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closing completes the flows built on these channels, which ends the event loop and the
        // UI effect stream.
        uiEventChannel.close()
        intentChannel.close()
    }

}
