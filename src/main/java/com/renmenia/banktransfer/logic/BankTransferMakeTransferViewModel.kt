/*
 * Runs a screen that moves money in either direction between an external bank account and the
 * account shown as the DDA option. Before it enables a transfer, it gathers amount limits, feature
 * flags and the balance. Views pass events to handleIntents, which puts them on a channel; one
 * collector started in init consumes that channel. Each event changes private fields and then
 * either rewrites uiState or sends one-shot effects on eventFlow. A page load fetches the account
 * list and balance and picks an external account. It then fetches inbound and outbound limit data,
 * and each success sets a bit in loadStep. updateUiForSource turns these fields into a fresh UI
 * state, and the submit path maps the transfer result to dialogs, inline limit errors and
 * analytics.
 */
package com.renmenia.banktransfer.logic

import androidx.lifecycle.viewModelScope
import com.renmenia.banktransfer.event.AchTransferReportingEvent
import com.renmenia.banktransfer.model.AccountType
import com.renmenia.banktransfer.model.AchInModel
import com.renmenia.banktransfer.model.AchOutModel
import com.renmenia.banktransfer.model.BankTransferAccountItem
import com.renmenia.banktransfer.presentation.BankTransferEffect
import com.renmenia.banktransfer.presentation.BankTransferMakeTransferUiState
import com.renmenia.banktransfer.presentation.BankTransferViewEvent
import com.renmenia.banktransfer.presentation.BankTransferViewEvent.LoadPageEvent.LoadPageType
import com.renmenia.banktransfer.presentation.views.BankTransferConfirmTransferDialog
import com.renmenia.banktransfer.usecase.BankTransferUseCase
import com.renmenia.banktransfer.usecase.GetAchInModelLambda
import com.renmenia.banktransfer.usecase.GetAchOutModelLambda
import com.renmenia.banktransfer.usecase.RequestAchTransferLambda
import com.renmenia.banktransfer.util.filterDebounce
import com.renmenia.commonapi.domain.model.ach.BankAccount
import com.renmenia.commonapi.domain.model.ach.request.ExternalBankAccountStatus
import com.renmenia.commonapi.domain.usecase.GetAvailableBalanceUseCase
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.Money
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.toMoney
import com.renmenia.core.extentions.formatCurrency
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.parseDate
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import java.math.BigDecimal
import java.util.Currency
import java.util.Locale
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Only the init collector and the helpers it calls read or write the mutable fields. Because the
 * collector handles one event at a time, changes are never applied concurrently.
 */
class BankTransferMakeTransferViewModel(
    internal val transferUseCase: BankTransferUseCase,
    internal val availableBalanceUseCase: GetAvailableBalanceUseCase,
    private val featureControl: FeatureControlRepository,
    private val sharedStorage: SharedPrefsStore,
    private val theme: ThemeModel,
    private val surveyManager: SurveyTracker,
) : BaseViewModel() {

    /**
     * Created with the default capacity, which makes it a rendezvous channel: each send waits
     * until the collector in init takes the event.
     */
    private val intentChannel = Channel<BankTransferViewEvent>()
    /**
     * Returns at once because the send runs in a new coroutine in viewModelScope, so callers never
     * suspend.
     */
    fun handleIntents(intent: BankTransferViewEvent) {
        viewModelScope.launch { intentChannel.send(intent) }
    }

    /**
     * updateUiForSource replaces this state wholesale. The amount, loading and inline-error paths
     * patch it with copy.
     */
    private val _uiState = MutableStateFlow(BankTransferMakeTransferUiState())
    val uiState: StateFlow<BankTransferMakeTransferUiState> = _uiState

    /**
     * A rendezvous channel for one-shot effects. A send from the collector suspends until the UI
     * collects eventFlow, which holds up later events until then. receiveAsFlow hands each effect
     * to only one collector.
     */
    private val _event = Channel<BankTransferEffect>()
    val eventFlow = _event.receiveAsFlow()

    // Bit flags: 1 = ACH-in data loaded, 2 = ACH-out data loaded
    private var loadStep = 0
    /**
     * 0 is the pull direction: it is reported as ACHPullTransfer and uses ACH-in limits. Any other
     * value is the push direction. The field is null until the first updateUiForSource.
     */
    private var sourceType: Int? = null
    /**
     * Parsed from the account info. buildTransferOptions offers a link row while fewer accounts
     * than this exist.
     */
    private var linkedAccountCount = 0
    /**
     * Null when no external account exists or a picked id is not found. Null keeps the continue
     * button disabled.
     */
    private var selectedAccount: BankAccount? = null
    private var accounts: List<BankAccount>? = null
        set(value) {
            field = value
        }

    /**
     * Holds the last successful ACH-in result. A later failed fetch leaves this value in place but
     * leaves bit 1 of loadStep clear.
     */
    private var achAccountInfo: AchInModel? = null
    /**
     * Holds the last successful ACH-out result. A later failed fetch leaves this value in place
     * but leaves bit 2 of loadStep clear.
     */
    private var ddaAccountInfo: AchOutModel? = null

    /**
     * Set by the submit and back events. It marks selected rows in buildTransferOptions and
     * changes how an ACH account selection is handled.
     */
    private var transferMethod: AccountType? = null
    /**
     * Checked against the entered amount only in the push direction, and shown as the balance tip.
     */
    private var availableBalance = Money(0)


    private val isAchSelected: Boolean get() = sourceType == 0
    /**
     * True only when both the ACH-in bit (1) and the ACH-out bit (2) are set.
     */
    private val isFullyLoaded: Boolean get() = loadStep == 3
    private var enteredAmount: Money = Money(0)
    /**
     * Sent as the analytics type. A load after linking sets it to "New"; picking an account sets
     * it back to "Existing".
     */
    private var linkType = "Existing"


    init {


        // filterDebounce receives 500 and a predicate that is true only for amount edits and page
        // loads. onEach handles whatever it passes on, in order.
        intentChannel.receiveAsFlow().filterDebounce(500) {
            it is BankTransferViewEvent.EditAmountEvent || it is BankTransferViewEvent.LoadPageEvent
        }.onEach {
            when (it) {
                is BankTransferViewEvent.LoadPageEvent -> {
                    loadAccounts(it.type)
                }

                BankTransferViewEvent.InitEvent -> {
                    // Uses the delivery date of the active direction's limit data. A missing or
                    // unparsable date becomes an empty string.
                    val dateStr = (if (isAchSelected) achAccountInfo?.deliveryDate else ddaAccountInfo?.deliveryDate)?.let {
                        parseDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", true)?.formatDateWithPattern("MMM d, yyyy")
                    } ?: ""
                    // The pull text depends on whether the ACH-in assessment has a blank
                    // initial-pull description. Push has a single text and no note.
                    val text1 = if (isAchSelected) {
                        if (achAccountInfo?.assessment?.hasBlankInitialPullDescription() == true)
                            StringRes.confirmInitialPullText else StringRes.confirmPullText
                    } else StringRes.confirmPushText
                    val text2 = if (isAchSelected) StringRes.confirmPullNote else null
                    val data =  BankTransferConfirmTransferDialog.BankTransferConfirmData(
                        enteredAmount.toString(),
                        uiState.value.fromAccountName ?: "",
                        uiState.value.fromAccountNameSuffix,
                        uiState.value.toAccountName ?: "",
                        uiState.value.toAccountNameSuffix,
                        dateStr, text1,text2
                    )
                    _event.send(BankTransferEffect.ShowConfirmTransferDialog(data))
                }

                BankTransferViewEvent.SubmitEvent -> {
                    // Chooses the destination side. The event is ignored in pull when only ACH-in
                    // data is loaded (loadStep 1). In pull the method is DDA. In push it is ACH
                    // when an account is selected, otherwise LINK_ACCOUNT, which shows the notice
                    // instead of the picker.
                    if (isAchSelected && loadStep == 1) return@onEach
                    val type = if (!isAchSelected) {
                        if (selectedAccount != null) AccountType.ACH else AccountType.LINK_ACCOUNT
                    } else AccountType.DDA
                    transferMethod = type
                    if (transferMethod == AccountType.LINK_ACCOUNT) {
                        _event.send(BankTransferEffect.ShowNoticeDialogEffect)
                    } else _event.send(
                        BankTransferEffect.ShowSelectCardDialog(
                            StringRes.selectToAccountTitle, buildTransferOptions()
                        )
                    )
                }

                BankTransferViewEvent.RefreshEvent -> {
                    // A RefreshEvent sends the transfer request.
                    submitTransfer()
                }

                BankTransferViewEvent.BackEvent -> {
                    // Mirrors the submit event for the source side. It is ignored in push when
                    // only ACH-out data is loaded (loadStep 2). In pull the method is ACH or
                    // LINK_ACCOUNT, depending on whether an account is selected; in push it is
                    // DDA.
                    if (!isAchSelected && loadStep == 2) return@onEach
                    val type = if (isAchSelected) {
                        if (selectedAccount != null) AccountType.ACH else AccountType.LINK_ACCOUNT
                    } else AccountType.DDA
                    transferMethod = type
                    if (transferMethod == AccountType.LINK_ACCOUNT) {
                        _event.send(BankTransferEffect.ShowNoticeDialogEffect)
                    } else _event.send(
                        BankTransferEffect.ShowSelectCardDialog(
                            StringRes.selectFromAccountTitle, buildTransferOptions()
                        )
                    )
                }

                BankTransferViewEvent.RetryEvent -> {
                    // Flips the direction, pull to push or push to pull, using data already loaded
                    // and making no request.
                    updateUiForSource(if (isAchSelected) 1 else 0)
                }

                is BankTransferViewEvent.EditAmountEvent -> {
                    // Stores the amount and reruns the limit check. Continue stays disabled for
                    // zero, for an invalid amount and when no account is selected.
                    enteredAmount = it.amount
                    val (errorRes, errorArgs, isExceedLimit) = computeLimitStatus()
                    _uiState.update { state ->
                        state.copy(
                            inputLimitRes = errorRes,
                            inputLimitArgs = errorArgs,
                            inputLimitTextColor = if (isExceedLimit) theme.errorColor() else theme.defaultTextColor(),
                            continueBtnEnable = !isExceedLimit && enteredAmount.isPositive && selectedAccount != null
                        )
                    }
                }

                is BankTransferViewEvent.SelectBankAccountEvent -> {
                    when (it.type) {
                        AccountType.ACH -> {
                            // Picking the account already in use after the DDA option was chosen
                            // only flips the direction, with no reload.
                            if (transferMethod == AccountType.DDA && it.id == selectedAccount?.bankaccountreferenceid) {
                                updateUiForSource(if (isAchSelected) 1 else 0)
                                return@onEach
                            }
                            linkType = "Existing"
                            // An id not found in accounts sets selectedAccount to null, and the
                            // reload then uses an empty id.
                            selectedAccount = accounts?.find { account -> account.bankaccountreferenceid == it.id }
                            val accId = selectedAccount?.bankaccountreferenceid ?: ""
                            // After the DDA option, the reload asks for the flipped direction;
                            // otherwise it asks for the current one. If that direction fails to
                            // load, the screen closes.
                            requestAchExternalDataAndSetupUi(
                                accId,
                                if (transferMethod == AccountType.DDA) (if (isAchSelected) 1 else 0) else sourceType
                            )
                        }

                        AccountType.DDA -> {
                            // Choosing the DDA row flips the direction, as RetryEvent does.
                            updateUiForSource(if (isAchSelected) 1 else 0)
                        }

                        AccountType.LINK_ACCOUNT -> {
                            _event.send(BankTransferEffect.ShowNoticeDialogEffect)
                        }
                    }


                }


                else -> Unit

            }
        }.launchIn(viewModelScope)
    }


    /**
     * Performs one page load: fetch account info and balance, choose the external account, then
     * load limit data and lay out the UI. If the first step yields a null, it turns loading off
     * and closes the screen.
     */
    private suspend fun loadAccounts(type: LoadPageType) {
        _uiState.update { state ->
            state.copy(isShowLoading = true)
        }
        // coroutineScope returns only after initIntentPair and any children it launches in this
        // scope have finished.
        val (infoResponse, balance) = coroutineScope { initIntentPair(this) }
        if (infoResponse == null || balance == null) {
            _uiState.update { state ->
                state.copy(isShowLoading = false)
            }
            _event.send(BankTransferEffect.CloseEffect)
            return
        }

        // Drops accounts whose status equals DELETED's id. A null list becomes empty.
        val accountList =
            infoResponse.bankaccounts?.filter { it.bankaccountstatus != ExternalBankAccountStatus.DELETED.id } ?: emptyList()
        // After linking, takes the first account. Otherwise it takes the last-used account,
        // falling back to the first, or null when the list is empty.
        selectedAccount = when (type) {
            LoadPageType.LoadAfterLinkAccount -> {
                linkType = "New"
                accountList.firstOrNull()
            }

            else -> {
                accountList.find { it.islastused == true }
                    ?: accountList.firstOrNull()
            }
        }
        // A missing or non-numeric value gives 0. For example, "3" gives 3 and "x" gives 0; with
        // 0, no link row appears.
        linkedAccountCount = infoResponse.maxexternalbankaccountsallowed?.toIntOrNull() ?: 0
        this.accounts = accountList

        this.availableBalance = balance

        // With no external account, the limit requests use the account identifier stored in prefs.
        val accountId = selectedAccount?.bankaccountreferenceid
            ?: sharedStorage.read<String>("account_identifier", "").orEmpty()
        // An initial load passes no direction, so the next call picks one from what loaded. Later
        // loads keep the current direction.
        val accountType = if (type == LoadPageType.InitLoad) null else sourceType
        val isSuccess = requestAchExternalDataAndSetupUi(
            accountId = accountId, sourceType = accountType
        )
        // On the first load, warns when a direction whose feature is enabled failed. loadStep 2
        // with external funding enabled sends true; loadStep 1 with transfer-out enabled sends
        // false.
        if (isSuccess && type == LoadPageType.InitLoad) {
            val isShowAch = isExternalBankFundingEnabled() && loadStep == 2
            val isShowDda = isTransferFromAccountEnabled() && loadStep == 1
            if (isShowAch || isShowDda) {
                _event.send(BankTransferEffect.ShowFeatureLimitDialog(isShowAch))

            }
        }

        // Reached even when the limit load failed, and records the account count, or 0 when
        // accounts is null.
        surveyManager.accountLinkSurvey?.recordAction?.invoke(accounts?.size ?: 0)
    }

    /**
     * Sends one analytics event per attempt. It names pull or push and carries linkType, the
     * result and an error code when one is given.
     */
    private fun reportTransferEvent(
        isAch: Boolean, success: Boolean, errCode: String?
    ) {
        trackEvent(AchTransferReportingEvent(if (isAch) "ACHPullTransfer" else "ACHPushTransfer").apply {
            type = linkType
            attempted = true
            results = if (success) "success" else "failed"
            code = errCode
        })

    }


    /**
     * Builds the picker rows: one per account, then the DDA row only when both directions loaded,
     * then a link row while fewer accounts than linkedAccountCount exist. For example, two
     * accounts, loadStep 3 and a limit of 3 give four rows.
     */
    private fun buildTransferOptions(): List<BankTransferAccountItem> {
        val base = accounts?.map { account ->
            val isSelected = transferMethod == AccountType.ACH && account.bankaccountreferenceid == selectedAccount?.bankaccountreferenceid
            BankTransferAccountItem.fromAchAccount(account, theme, isSelected)
        }
        val extra = mutableListOf<BankTransferAccountItem>()
        extra.addAll(base ?: emptyList())
        if (isFullyLoaded) {
            extra.add(
                BankTransferAccountItem.createDefaultDda(
                    theme, transferMethod == AccountType.DDA
                )
            )
        }
        // Null accounts count as zero, so any positive limit adds the link row.
        if ((base?.size ?: 0) < linkedAccountCount) {
            extra.add(
                BankTransferAccountItem(
                    "", AccountType.LINK_ACCOUNT, null, "Link a bank account", null, null,
                    theme.primaryColor() ?: "", false
                )
            )
        }
        return extra
    }

    /**
     * Returns the inline message, its arguments and whether the amount is invalid. min and max
     * come from the active direction's primaryValue and secondaryValue, defaulting to 0 when
     * missing.
     */
    private fun computeLimitStatus(): Triple<Int, List<String>?, Boolean> {
        val max = (if (isAchSelected) achAccountInfo?.secondaryValue else ddaAccountInfo?.secondaryValue)
            ?: Money(0)
        val min = (if (isAchSelected) achAccountInfo?.primaryValue else ddaAccountInfo?.primaryValue)
            ?: Money(0)

        // In push only, an amount above the available balance takes precedence over the range
        // check and carries no arguments.
        if (!isAchSelected && availableBalance.compareAmount(enteredAmount) < 0) {
            return Triple(StringRes.insufficientBalanceMessage, null, true)
        } else {
            // Zero is never flagged. With min 10 and max 500, amounts of 5 and 600 are flagged and
            // 100 is not. With no limit data, both bounds are 0, so every positive amount is
            // flagged.
            val exceedLimit = enteredAmount.isPositive && (enteredAmount.compareAmount(min) < 0 || enteredAmount.compareAmount(max) > 0)
            return Triple(StringRes.amountLimitRangeMessage, listOf(min.formatAmount(true), max.toString()), exceedLimit)

        }
    }


    /**
     * Both feature checks read the stored account identifier on each call, not the selected
     * external account's id.
     */
    private fun isExternalBankFundingEnabled(): Boolean {
        val accountId = sharedStorage.read<String>("account_identifier", "").orEmpty()
        return featureControl.isFeatureVisible(
            accountId, FeatureKey.FundAccountViaExternalBankAccount
        )
    }


    private fun isTransferFromAccountEnabled(): Boolean {
        val accountId = sharedStorage.read<String>("account_identifier", "").orEmpty()
        return featureControl.isFeatureVisible(
            accountId,
            FeatureKey.TransferFromAccountToExternalBankAccount
        )
    }




    /**
     * Fetches both directions' limit data for accountId and records each success in loadStep. It
     * then either lays out the UI and returns true, or closes the screen and returns false. A null
     * sourceType accepts whichever direction loaded.
     */
    private suspend fun requestAchExternalDataAndSetupUi(
        accountId: String, sourceType: Int?
    ): Boolean {
        _uiState.update { state ->
            state.copy(isShowLoading = true)
        }
        // Reset so the bits reflect only this round; isFullyLoaded stays false while the requests
        // run.
        loadStep = 0
        // The block finishes only after both async calls complete, including one whose result
        // takeIf drops.
        val (achIn, achOut) = coroutineScope {
            // Both requests are started; a result is only used when its feature is enabled
            val achInDeferred =
                async { GetAchInModelLambda(transferUseCase, accountId).invoke() }.takeIf { isExternalBankFundingEnabled() }
            val achoutDeferred =
                async { GetAchOutModelLambda(transferUseCase, accountId).invoke() }.takeIf { isTransferFromAccountEnabled() }

            val achInResult = achInDeferred?.await()
            val achOutResult = achoutDeferred?.await()
            achInResult to achOutResult
        }

        if (achIn is ApiResult.Success) {
            achAccountInfo = achIn.value
            loadStep += 1
        }
        if (achOut is ApiResult.Success) {
            ddaAccountInfo = achOut.value
            loadStep += 2
        }
        // Ready when at least one direction loaded and the requested direction, if there is one,
        // is among them. For example, sourceType 1 with loadStep 1 is not ready, while a null
        // sourceType with loadStep 2 is ready.
        val ready = loadStep != 0 && (sourceType == null || sourceType != 0 || loadStep and 1 == 1) && (sourceType == null || sourceType != 1 || loadStep and 2 == 2)

        if (ready) {
            // With no requested direction, pull is chosen when ACH-in loaded, otherwise push:
            // loadStep 1 or 3 gives 0, and loadStep 2 gives 1.
            updateUiForSource(sourceType ?: if (loadStep and 1 == 0) 1 else 0)
            return true
        } else {
            _uiState.update { state ->
                state.copy(isShowLoading = false)
            }
            _event.send(BankTransferEffect.CloseEffect)
            return false
        }
    }

    /**
     * Sets the direction and rebuilds the whole UI state. Fields not set here return to their
     * defaults, and loading turns off.
     */
    private fun updateUiForSource(sourceTypeTmp: Int) {
        sourceType = sourceTypeTmp
        // enteredAmount1 labels the side that is not the external account. fromAcc and fromAcc1
        // are the external account's name and its " *" plus last4bankaccountnumber suffix.
        val enteredAmount1 = AppConfig.baseUrl + " account"
        val availableBalanceStr = "Available balance: $availableBalance"

        val fromAcc = selectedAccount?.institutionname ?: "Link a bank account"
        val fromAcc1 = selectedAccount?.last4bankaccountnumber?.let { " *$it" }

        val info1: Int?
        val info2: Int?
        val formats: List<String>?

        if (sourceType == 0) {
            // In pull, the footnote shows the ACH-in daily and monthly maxima and maxDays, with
            // the initial maximum first when the initial-pull description is blank. A missing
            // assessment removes the footnote.
            val assessment = achAccountInfo?.assessment

            if (assessment != null) {
                val max1 = formatAmount(assessment.getSubsequentDailyMaximum())
                val max2 = formatAmount(assessment.getMonthlySubsequentMaximum())
                val maxDays = assessment.maxDays
                info1 =
                    if (assessment.hasBlankInitialPullDescription()) StringRes.achInInitialLimitsInfo else StringRes.achInLimitsInfo
                info2 = StringRes.achInAdditionalInfo
                formats = if (assessment.hasBlankInitialPullDescription()) {
                    listOf(formatAmount(assessment.getInitialMaximum()), max1, max2, maxDays)

                } else listOf(
                    max1, max2, maxDays
                )
            } else {
                info1 = null
                info2 = null
                formats = null
            }
        } else {
            // In push, the footnote shows the ACH-out daily and weekly maxima and minDays. A
            // missing assessment removes the footnote.
            val assessment = ddaAccountInfo?.assessment
            if (assessment != null) {
                val min1 = formatAmount(assessment.getOutDailyMaximum())
                val min2 = formatAmount(assessment.getOutWeeklyMaximum())
                val minDay = assessment.minDays
                info1 = StringRes.achOutLimitsInfo
                info2 = null
                formats = listOf(
                    min1, min2, minDay
                )
            } else {
                info1 = null
                info2 = null
                formats = null
            }

        }


        val (errorRes, errorArgs, isExceedLimit) = computeLimitStatus()
        val inputLimitTextColor = if (isExceedLimit) theme.errorColor() else theme.defaultTextColor()

        val fromAccountName: String
        val fromAccountAbbr: String?
        val fromAccountLabelBg: String?
        val toAccountName: String
        val toAccountAbbr: String?
        val toAccountLabelBg: String?
        if (sourceType == 0) {
            // In pull, the enteredAmount1 side is drawn in the disabled color unless both
            // directions loaded. The push branch below does the same for its counterpart.
            fromAccountName = enteredAmount1
            fromAccountAbbr = null
            fromAccountLabelBg = if (isFullyLoaded) theme.primaryColor() else theme.disabledColor()
            toAccountName = fromAcc
            toAccountAbbr = fromAcc1
            toAccountLabelBg = theme.primaryColor()
        } else {
            fromAccountName = fromAcc
            fromAccountAbbr = fromAcc1
            fromAccountLabelBg = theme.primaryColor()
            toAccountName = enteredAmount1
            toAccountAbbr = null
            toAccountLabelBg = if (isFullyLoaded) theme.primaryColor() else theme.disabledColor()
        }

        // The balance text goes beside the non-external side: fromAccountDes in push, toAccountDes
        // in pull.
        val fromAccountDes = if (sourceType == 0) null else availableBalanceStr
        val toAccountDes = if (sourceType == 1) null else availableBalanceStr

        // Drives the toggle's visibility, which shows only when both directions loaded.
        val isShowLoading = isFullyLoaded
        val canContinue = !isExceedLimit && enteredAmount.isPositive && selectedAccount != null

        // Each state from field gets the value computed above as the to side, and each to field
        // the from side, while the tips keep their own sides. Traced for pull: the from row shows
        // the external account in the primary color with no tip. The to row shows the
        // enteredAmount1 label with the balance tip.
        _uiState.update {
            BankTransferMakeTransferUiState(
                inputLimitRes = errorRes,
                inputLimitArgs = errorArgs,
                inputLimitTextColor = inputLimitTextColor,
                fromAccountName = toAccountName,
                fromAccountNameSuffix = toAccountAbbr,
                fromAccountTip = fromAccountDes,
                fromAccountTextColor = toAccountLabelBg,
                toAccountName = fromAccountName,
                toAccountNameSuffix = fromAccountAbbr,
                toAccountTip = toAccountDes,
                toAccountTextColor = fromAccountLabelBg,
                footNoteRes = info1,
                footNoteBoldRes = info2,
                footNoteArgs = formats,
                toggleBtnVisible = isShowLoading,
                continueBtnEnable = canContinue,
                isShowLoading = false
            )
        }
    }

    /**
     * Requests enteredAmount with the selected account id, or an empty id when none is selected.
     * After the request returns, it always dismisses before handling the result. The request and
     * the re-auth report use isAch captured before the call; the other reports read isAchSelected
     * again.
     */
    private suspend fun submitTransfer() {
        val isAch = isAchSelected
        val result = RequestAchTransferLambda(
            transferUseCase, enteredAmount.amount, selectedAccount?.bankaccountreferenceid ?: "", isAch
        ).invoke()
        _event.send(BankTransferEffect.DismissEffect)
        if (result is ApiResult.Success) {
            val response = result.value
            // A success that carries a public token but no transfer counts as a failed attempt and
            // asks for re-authorisation.
            if (response.publicToken != null && response.transfer == null) {
                reportTransferEvent(isAch, false, null)
                _event.send(
                    BankTransferEffect.ShowRequireAchReAuthDialog(
                        response.publicToken ?: "",
                        response.migration,
                        selectedAccount?.bankaccountreferenceid ?: ""
                    )
                )
            } else {
                // Any other success is reported, triggers the survey's transfer action and shows a
                // message for the direction.
                reportTransferEvent(isAchSelected, true, null)
                surveyManager.accountLinkSurvey?.transferAction?.invoke()
                val message =
                    if (isAchSelected) StringRes.transferInSuccessMessage else StringRes.transferOutSuccessMessage
                _event.send(BankTransferEffect.ShowTransferSuccessDialog(StringRes.transferSuccessTitle, message))
            }
        } else if (result is ApiResult.Failure) {
            // Reports the failure with its first error code, then routes it by code. When several
            // codes are present, the first matching check wins.
            reportTransferEvent(isAchSelected, false, result.error.firstError?.code)
            if (result.hasErrorCode(91054)) {
                _event.send(BankTransferEffect.ShowErrorEffect)
            } else if (result.hasErrorCode(91019)) {
                // The failure's data supplies the token when present; migration counts only when
                // it is exactly true.
                val response = result.data
                _event.send(
                    BankTransferEffect.ShowRequireAchReAuthDialog(
                        response?.publicToken ?: "",
                        response?.migration == true,
                        selectedAccount?.bankaccountreferenceid ?: ""
                    )
                )
            } else if (!result.hasErrorCode(91014)) {
                val achIn = achAccountInfo
                val achOut = ddaAccountInfo
                val institutionName = selectedAccount?.institutionname ?: ""
                // Figures used as message arguments. Any missing assessment value becomes zero.
                val achInInitialMin = achIn?.assessment?.getInitialAmount() ?: BigDecimal.ZERO
                val achInInitialMax = achIn?.assessment?.getInitialMaximum() ?: BigDecimal.ZERO
                val achInDailyMin = achIn?.assessment?.getSubsequentDailyAmount() ?: BigDecimal.ZERO
                val achInDailyMax = achIn?.assessment?.getSubsequentDailyMaximum() ?: BigDecimal.ZERO
                val achInDailyRemaining = achIn?.assessment?.getSubsequentDailyMinimum() ?: BigDecimal.ZERO
                val achInMonthlyRemaining = achIn?.assessment?.getMonthlySubsequentMinimum() ?: BigDecimal.ZERO
                val achOutPerUseRemaining = achOut?.assessment?.getOutDailyMinimum() ?: BigDecimal.ZERO
                val achOutWeeklyRemaining = achOut?.assessment?.getOutWeeklyMinimum() ?: BigDecimal.ZERO

                // Four limit codes pick a "reached" message with no arguments when the remaining
                // amount is zero or less. Otherwise they pick a "remaining" message with that
                // amount in US-dollar format. The other listed codes map to fixed messages, some
                // with the institution name or an initial or daily bound; unlisted codes give
                // null.
                val error: Pair<Int, List<String>>? = when {
                    result.hasErrorCode(91018) -> if (achInDailyRemaining <= BigDecimal.ZERO) {
                        StringRes.limitReachedMessage to emptyList<String>()
                    } else {
                        StringRes.limitRemainingMessage to listOf(
                            achInDailyRemaining.formatCurrency(Currency.getInstance(Locale.US), false)
                        )
                    }

                    result.hasErrorCode(91103) -> if (achOutPerUseRemaining <= BigDecimal.ZERO) {
                        StringRes.limitReachedMessage to emptyList<String>()
                    } else {
                        StringRes.limitRemainingMessage to listOf(
                            achOutPerUseRemaining.formatCurrency(Currency.getInstance(Locale.US), false)
                        )
                    }

                    result.hasErrorCode(91013) -> if (achInMonthlyRemaining <= BigDecimal.ZERO) {
                        StringRes.monthlyLimitReachedMessage to emptyList<String>()
                    } else {
                        StringRes.monthlyLimitRemainingMessage to listOf(
                            achInMonthlyRemaining.formatCurrency(Currency.getInstance(Locale.US), false)
                        )
                    }

                    result.hasErrorCode(91102) -> if (achOutWeeklyRemaining <= BigDecimal.ZERO) {
                        StringRes.weeklyLimitReachedMessage to emptyList<String>()
                    } else {
                        StringRes.weeklyLimitRemainingMessage to listOf(
                            achOutWeeklyRemaining.formatCurrency(Currency.getInstance(Locale.US), false)
                        )
                    }

                    result.hasErrorCode(91007) -> StringRes.error91007Message to emptyList<String>()
                    result.hasErrorCode(91008) -> StringRes.error91008Message to emptyList<String>()
                    result.hasErrorCode(91015) -> StringRes.error91015Message to emptyList<String>()
                    result.hasErrorCode(91016) -> StringRes.error91016Message to emptyList<String>()
                    result.hasErrorCode(91023) -> StringRes.error91023Message to emptyList<String>()
                    result.hasErrorCode(91024) -> StringRes.error91024Message to listOf(institutionName)
                    result.hasErrorCode(91025) -> StringRes.error91025Message to listOf(institutionName)
                    result.hasErrorCode(91026) -> StringRes.error91026Message to listOf(institutionName)
                    result.hasErrorCode(91027) -> StringRes.error91027Message to emptyList<String>()
                    result.hasErrorCode(91028) -> StringRes.error91028Message to emptyList<String>()
                    result.hasErrorCode(91034) -> StringRes.error91034Message to emptyList<String>()
                    result.hasErrorCode(91032) -> StringRes.error91032Message to emptyList<String>()
                    result.hasErrorCode(91035) -> StringRes.error91035Message to emptyList<String>()
                    result.hasErrorCode(91045) -> StringRes.error91045Message to emptyList<String>()
                    result.hasErrorCode(91101) -> StringRes.error91101Message to emptyList<String>()
                    result.hasErrorCode(91009) -> StringRes.initialMinimumMessage to listOf(
                        achInInitialMin.formatCurrency(Currency.getInstance(Locale.US), false)
                    )

                    result.hasErrorCode(91010) -> StringRes.initialMaximumMessage to listOf(
                        achInInitialMax.formatCurrency(Currency.getInstance(Locale.US), false)
                    )

                    result.hasErrorCode(91011) -> StringRes.dailyMaximumMessage to listOf(
                        achInDailyMax.formatCurrency(Currency.getInstance(Locale.US), false)
                    )

                    result.hasErrorCode(91012) -> StringRes.dailyMinimumMessage to listOf(
                        achInDailyMin.formatCurrency(Currency.getInstance(Locale.US), false)
                    )

                    result.hasErrorCode(91044) -> StringRes.error91044Message to emptyList<String>()
                    else -> null
                }

                // Unlisted codes close the screen. The four limit codes appear inline under the
                // amount and disable continue. All others open a failure dialog, with a separate
                // title for 91101.
                if (error == null) {
                    _event.send(BankTransferEffect.CloseEffect)
                } else if (result.hasErrorCode(91018, 91103, 91013, 91102)) {
                    // Limit errors are shown inline below the amount field
                    _uiState.update { state ->
                        state.copy(
                            inputLimitRes = error.first,
                            inputLimitArgs = error.second,
                            inputLimitTextColor = theme.errorColor(),
                            continueBtnEnable = false
                        )
                    }
                } else {
                    val title =
                        if (result.hasErrorCode(91101)) StringRes.error91101Title else StringRes.transferErrorTitle
                    _event.send(BankTransferEffect.ShowTransferFailDialog(title, error.first, error.second))
                }
            } else {
                // Reached only for code 91014, which shows loading instead of a message.
                _event.send(BankTransferEffect.ShowLoadingEffect)
            }
        }
    }


    /**
     * Converts with toMoney and formats with Money's formatAmount; what happens on a null input
     * depends on toMoney.
     */
    fun formatAmount(input: BigDecimal?) = input.toMoney().formatAmount()

}
