/*
 * Drives a screen for moving money in from a linked external debit card. Every UI action comes in
 * through handleIntents, passes a single channel and is handled one at a time by the collector
 * started in init. That collector mutates the card list, selection, limits and entered amount,
 * then pushes a new state into mutableUiState. One-off actions go out through the effect channel.
 * Each card or amount change is also copied onto the shared activityViewModel.event.
 */
package com.renmenia.debitcardtransfer.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.commonapi.domain.model.externalcards.CardItem
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.debitcardtransfer.model.DebitCardType
import com.renmenia.debitcardtransfer.model.DebitCardUiItem
import com.renmenia.debitcardtransfer.presentation.DebitCardTransferEvent
import com.renmenia.debitcardtransfer.presentation.DebitCardTransferMakeTransferUiState
import com.renmenia.debitcardtransfer.presentation.MakeTransferEffect
import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferDataUseCase
import com.renmenia.debitcardtransfer.util.ThrottleFirstCoroutine
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.security.fraud.AnalyticsEvent
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.ApplicationProvider
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update

class DebitCardTransferMakeTransferViewModel(
    private val activityViewModel: DebitCardTransferViewModel,
    private val getDebitCardTransferDataUseCase: GetDebitCardTransferDataUseCase,
    private val theme: ThemeModel,
    private val surveyManager: SurveyTracker,
) : BaseViewModel() {
    /**
     * Rendezvous channel: a send suspends until the init collector takes the intent, so handlers
     * never run concurrently and the plain var fields below need no locking.
     */
    private val intents = Channel<DebitCardTransferEvent>()

    /**
     * Public and mutable, so any caller can overwrite the screen state. uiState is the read-only
     * view of the same flow.
     */
    val mutableUiState =
        MutableStateFlow(DebitCardTransferMakeTransferUiState())

    val uiState: Flow<DebitCardTransferMakeTransferUiState> = mutableUiState

    /**
     * Also a rendezvous channel, so each send suspends the intent loop until the UI collects the
     * effect. With receiveAsFlow, each effect reaches only one collector.
     */
    private val _effect: Channel<MakeTransferEffect> = Channel()
    val effects = _effect.receiveAsFlow()

    /**
     * Filled only by a successful load. Until then the list is empty, the limits are zero and no
     * card is selected.
     */
    private var cardItems: List<CardItem> = emptyList()
    var selectedCardItem: CardItem? = null
    private var maxLinkedCards: Int = 0
    private var minAmount: Money = Money(0)
    private var maxAmount: Money = Money(0)
    var accountName = ""
    var balance: Money = Money(0)

    var enteredAmount: Money = Money(0)

    /**
     * The amount must lie within the inclusive min–max range, be above zero and have a card
     * selected. Example: with min 10 and max 500, an entry of 20 with a card selected passes,
     * while 0 fails the positivity check even when min is 0.
     */
    private fun isTransferAllowed() =
        enteredAmount.compareAmount(minAmount) >= 0
                && enteredAmount.compareAmount(maxAmount) <= 0
                && enteredAmount.isPositive
                && selectedCardItem != null

    /**
     * Shows the loader, fetches the transfer data, then either emits an effect or rebuilds the
     * whole screen state from the result.
     */
    private suspend fun handleInitIntent(type: DebitCardTransferEvent.LoadPage.LoadPageType) {
        mutableUiState.update { it.copy(isShowLoading = true) }
        // On failure, only the loader flag is cleared; the previous card list and limits are kept.
        when (val result = getDebitCardTransferDataUseCase()) {
            is ApiResult.Failure -> {
                mutableUiState.update { it.copy(isShowLoading = false) }
                _effect.send(MakeTransferEffect.ShowNotice)
            }

            is ApiResult.Success -> {
                val value = result.value
                // Reports the linked-card count to the survey before deciding where to go, passing
                // 0 when the list is null.
                surveyManager.cardLinkSurvey?.recordAction?.invoke(value.linkedDebitCardsList?.size ?: 0)
                // With no linked cards, the screen requests navigation and leaves every stored
                // field unchanged.
                if (value.linkedDebitCardsList.isNullOrEmpty())
                    _effect.send(MakeTransferEffect.NavigateAction)
                else {
                    cardItems = value.linkedDebitCardsList ?: emptyList()
                    maxLinkedCards = value.maxAllowLinkCount
                    minAmount = value.minTransferAmount ?: Money(0)
                    maxAmount = value.maxTransferAmount ?: Money(0)
                    accountName = value.feePercentage ?: ""
                    balance = value.minFeeAmount ?: Money(0)

                    // Keeps the current selection if that card is still in the reloaded list.
                    // Otherwise, or right after a card has been linked, it falls back to the first
                    // card.
                    if (cardItems.none(::isSelectedCard) ||
                        type == DebitCardTransferEvent.LoadPage.LoadPageType.LoadAfterLinkDebitCard
                    ) {
                        selectedCardItem = cardItems.firstOrNull()
                        activityViewModel.event.type = selectedCardItem?.bankname ?: ""
                        activityViewModel.event.iftType = "IFT_in"
                    }
                    mutableUiState.update {
                        // Builds a fresh state instead of copying, so every field not listed here
                        // goes back to its default.
                        DebitCardTransferMakeTransferUiState(
                            inputLimitText = ApplicationProvider.application?.getString(
                                StringRes.transfer_limit_range,
                                minAmount.formatAmount(true),
                                maxAmount.formatAmount(true)
                            ) ?: "",
                            inputLimitTextColor = theme.hintTextColor(),
                            fromAccountName = DebitCardUiItem.extractBankName(
                                selectedCardItem
                            ),
                            fromAccountNameSuffix = DebitCardUiItem.formatPanSuffix(
                                selectedCardItem
                            ),
                            fromAccountTextColor = theme.accentTextColor(),
                            toAccountName = AppConfig.baseUrl,
                            toAccountNameSuffix = "",
                            toAccountTextColor = theme.mainTextColor(),
                            feeText = ApplicationProvider.application?.getString(
                                StringRes.transfer_fee_info,
                                accountName,
                                balance.formatAmount(false)
                            ) ?: "",
                            continueBtnEnable = isTransferAllowed(),
                            isShowLoading = false
                        )
                    }
                }
            }
        }
    }

    init {
        viewModelScope.launch {
            // The intent channel's flow goes to ThrottleFirstCoroutine with a predicate matching
            // EditAmount and LoadPage, plus 500, and the result is run against this flow's
            // collector. The intents it emits are handled in order by the collect below.
            flow<DebitCardTransferEvent> {
                ThrottleFirstCoroutine<DebitCardTransferEvent>(intents.receiveAsFlow(), {
                    it is DebitCardTransferEvent.EditAmount ||
                            it is DebitCardTransferEvent.LoadPage
                }, 500)(this)
            }
                .collect { intent ->
                    when (intent) {
                        is DebitCardTransferEvent.EditAmount -> {
                            enteredAmount = intent.amount
                            // The text colour checks only the min–max range, while the button also
                            // needs a positive amount and a selected card. So 0 with a minimum of
                            // 0 shows the hint colour but keeps the button disabled.
                            mutableUiState.update {
                                it.copy(
                                    inputLimitTextColor = if (enteredAmount.compareAmount(minAmount) >= 0
                                        && enteredAmount.compareAmount(maxAmount) <= 0
                                    ) theme.hintTextColor() else theme.errorTextColor(), continueBtnEnable = isTransferAllowed()
                                )
                            }
                            activityViewModel.event.value = enteredAmount.toString()
                        }

                        is DebitCardTransferEvent.LoadPage ->
                            handleInitIntent(intent.type)


                        is DebitCardTransferEvent.ClickDebitCardToSelect -> {
                            // Acts only on external card rows whose payment id differs from the
                            // current selection, so tapping the selected card or the link row does
                            // nothing here.
                            if (intent.uiItem.type == DebitCardType.EXTERNAL_DEBIT_CARD && selectedCardItem?.accountexternalpaymentidentifier != intent.uiItem.paymentId) {
                                // If no stored card has that payment id, the selection becomes
                                // null.
                                selectedCardItem =
                                    cardItems.firstOrNull { it.accountexternalpaymentidentifier == intent.uiItem.paymentId }
                                mutableUiState.update {
                                    it.copy(
                                        fromAccountName = DebitCardUiItem.extractBankName(selectedCardItem),
                                        fromAccountNameSuffix = DebitCardUiItem
                                            .formatPanSuffix(selectedCardItem)
                                    )
                                }
                                AnalyticsEvent.DebitCardDeposit_Action_LinkDebitCardListItemTap.report()
                                activityViewModel.event.type = selectedCardItem?.bankname ?: ""
                                activityViewModel.event.iftType = "IFT_in"
                            }
                        }

                        is DebitCardTransferEvent.ContinueClick -> {
                            // Builds the picker rows from the stored cards, marking the selected
                            // one through isSelectedCard.
                            val uiItems = mutableListOf<DebitCardUiItem>().apply {
                                cardItems.forEach {
                                    add(
                                        DebitCardUiItem(
                                            it.accountexternalpaymentidentifier ?: "",
                                            DebitCardType.EXTERNAL_DEBIT_CARD,
                                            com.renmenia.greendotmobilesdk.R.drawable.ic_debit_card,
                                            DebitCardUiItem.extractBankName(it),
                                            DebitCardUiItem.formatPanSuffix(it),
                                            theme.mainTextColor() ?: "",
                                            isSelectedCard(it)
                                        )
                                    )
                                }
                                // The receiver's size counts the card rows just added. With 2
                                // cards and a limit of 3, a link row is appended; with 3 of 3,
                                // none is. Before any load the limit is 0, so no link row appears.
                                if (size < maxLinkedCards) add(
                                    DebitCardUiItem(
                                        "",
                                        DebitCardType.LINK_DEBIT_CARD,
                                        null,
                                        "Link a debit card",
                                        "",
                                        theme.accentTextColor() ?: "",
                                        false
                                    )
                                )
                            }
                            _effect.send(MakeTransferEffect.ShowSelectCardDialog(uiItems))
                        }
                    }
                }
        }
    }

    /**
     * Matches on payment identifier only, and is false whenever nothing is selected.
     */
    private fun isSelectedCard(it: CardItem) =
        selectedCardItem.let { selected ->
            selected != null && selected.accountexternalpaymentidentifier == it.accountexternalpaymentidentifier
        }


    /**
     * Each call starts its own coroutine, so the caller never waits while the channel is busy.
     */
    fun handleIntents(intent: DebitCardTransferEvent) {
        viewModelScope.launch { intents.send(intent) }
    }
}
