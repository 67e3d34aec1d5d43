/*
 * Drives the secured credit card hub screen by loading balance, statement, card, banner and
 * deposit-account data through use cases and the repository. Each load goes through
 * launchWithLiveData into a LiveData the page observes. updateUiState then merges statementInfo
 * and balanceInfo into display strings, a payment status and one payment action code. It returns
 * early until both of those fields are set. Much of the work reads SecuredCardCache for the first
 * account's identifier and the payment instruments, so those loads must fill the cache before the
 * dependent calls make sense.
 */
package com.renmenia.scc.presentation.hub

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.commonapi.domain.model.faq.ContactUsResponse
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrumentResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBannersResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SCCAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.commonapi.domain.usecase.CancelSCCPaymentUseCase
import com.renmenia.commonapi.domain.usecase.ChangeLockStatusUseCase
import com.renmenia.commonapi.domain.usecase.ContactUsUseCase
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.commonapi.domain.usecase.TransactionsUseCase
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.DateHelper
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.event.SccHubEvent
import com.renmenia.scc.modal.CheckingAccountModel
import com.renmenia.theme.ApplicationProvider
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Locale

class SCCHubViewModel(
    private val getTransactionByAccountUseCase: TransactionsUseCase,
    internal val checkAccountUseCase: SccHubDependencies,
    internal val changeLockStatusUseCase: ChangeLockStatusUseCase,
    internal val getSCCBalanceInfoUseCase: GetSCCBalanceInfoUseCase,
    private val getSCCAccountDetailsUseCase: GetSCCAccountDetailsUseCase,
    internal val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    internal val cancelSCCPaymentUseCase: CancelSCCPaymentUseCase,
    internal val contactUsUseCase: ContactUsUseCase,
    internal val sccImpl: SecuredCreditCardRepository
) : BaseViewModel() {

    /**
     * Created on first access only, so the event object is shared by every later reader.
     */
    internal val sccHubEvent by lazy { SccHubEvent() }
    internal val placeholder = "----"

    /** Formatted payment due date */
    internal var dueDate: String = ""

    /** Days until the payment is due, e.g. "30 days" */
    internal var daysUntilDue: String = ""
    /**
     * Statement and balance snapshots that updateUiState combines; updateUiState does nothing
     * while either is null.
     */
    internal var statementInfo: GetBillSectionResponse? = null
    internal var balanceInfo: GetCreditPaymentsResponse? = null
    /**
     * Written only in updateUiState's payment-due branch, so in every other branch it keeps
     * whatever value it had before.
     */
    internal var isPastDue = false
    /**
     * updateUiState sets 0, 1 or 2 here; the case breakdown is traced in that method.
     */
    internal var paymentStatus: Int = 0
    /**
     * Reset to true at the start of every updateUiState; it turns false only when a recurring
     * payment exists.
     */
    internal var isStatementEmpty: Boolean = true
    internal var securedAccount: SccAccount? = null
    /** The card the hub shows (the first active one; the page sets it). */
    internal var selectedAccount: SccAccount?
        get() = securedAccount
        set(value) {
            // selectedAccount is only a view of this field, so maskIfClosed sees whatever the page
            // assigns through it.
            securedAccount = value
        }
    /** The recurring payment's day of the month as the header shows it ("15th ..."). */
    internal val recurringPaymentDay: String get() = otherAmountText


    companion object {
        /**
         * The last digit picks the suffix, with 11, 12 and 13 forced to "th": 1 gives "1st", 11
         * gives "11th", 22 gives "22nd" and 23 gives "23rd". A space and the localized ordinal
         * word follow; without an application the word is empty but the trailing space stays.
         */
        fun formatOrdinal(day: Int): String {
            val dayString = day.toString()
            val suffix = when {
                dayString.last() == '1' && day != 11 -> "${dayString}st"
                dayString.last() == '2' && day != 12 -> "${dayString}nd"
                dayString.last() == '3' && day != 13 -> "${dayString}rd"
                else -> "${dayString}th"
            }
            return suffix + " " + ApplicationProvider.application?.getString(StringRes.ordinalDaySuffix).orEmpty()
        }
    }

    /**
     * Receives the lock-status change result from changeLockStatus and is exposed as
     * paymentInstruments.
     */
    private val _paymentInstrumentsResult = SingleLiveEvent<UiState<PaymentInstrumentResponse>>()
    val paymentInstruments: SingleLiveEvent<UiState<PaymentInstrumentResponse>> =
        _paymentInstrumentsResult

    /**
     * Filled only by loadFeatureEligibility.
     */
    private val _modalResult = SingleLiveEvent<UiState<CheckingAccountModel>>()

    private val _cardListResult = SingleLiveEvent<UiState<SCCAccountResponse>>()
    val cardList: SingleLiveEvent<UiState<SCCAccountResponse>> = _cardListResult

    /**
     * The factory runs again each time a paging source is created, so after an invalidation it
     * picks up the cache's current first account. With no cached account, it passes an empty
     * identifier. cachedIn keeps loaded pages in viewModelScope, so collecting the flow again does
     * not reload them.
     */
    internal var transactions: Flow<PagingData<AccountTransaction>> = Pager(
        config = PagingConfig(pageSize = 1),
        pagingSourceFactory = {
            val accountId = SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: ""
            TransactionsPagingSource("", getTransactionByAccountUseCase, "", accountId)
        }
    ).flow.cachedIn(viewModelScope)

    /**
     * Independent of the Pager above, which is configured with a page size of 1.
     */
    @JvmField internal val pageSize = MutableLiveData(8)
    @JvmField internal val searchQuery = MutableLiveData("")


    /**
     * All three start at the placeholder and return to it through resetMaskedFields.
     */
    @JvmField internal var maskedCardNumber = MutableLiveData(placeholder)
    @JvmField internal var maskedRoutingNumber = MutableLiveData(placeholder)
    @JvmField internal var maskedBalance = MutableLiveData(placeholder)
    /**
     * Pairs a string resource id with free text, starting with the default banner resource and
     * empty text.
     */
    internal var bannerMessage = MutableLiveData<Pair<Int?, String?>>(Pair(StringRes.bannerDefaultMessage, ""))


    // Tooltip message
    internal var tooltipText = MutableLiveData("")

    // Display fields for the layout
    internal var amountText: String = ""
    internal var statementDateText: String = ""
    internal var balanceLabel: String = ""
    internal var otherAmountText: String = ""

    // Payment section logic
     var paymentActionType = MutableLiveData(0)
    private val _accountBalanceResult = SingleLiveEvent<UiState<GetCreditPaymentsResponse>>()

    private val _statementResult = SingleLiveEvent<UiState<GetBillSectionResponse>>()
    val statementResult: SingleLiveEvent<UiState<GetBillSectionResponse>> get() = _statementResult

    val _contactUsResult = SingleLiveEvent<UiState<GetBannersResponse>>()
    val contactUsResult: SingleLiveEvent<UiState<GetBannersResponse>> get() = _contactUsResult

    private val _paymentInstrumentResult = SingleLiveEvent<UiState<PaymentInstrument?>>()
    val getPrimaryCardResult: SingleLiveEvent<UiState<PaymentInstrument?>> get() = _paymentInstrumentResult

    private val _faqResult = MutableLiveData<UiState<ContactUsResponse?>>()
    val faqResult: MutableLiveData<UiState<ContactUsResponse?>> get() = _faqResult

    private val _closeAccountResult = SingleLiveEvent<UiState<SccCancelResponse?>>()
    val closeAccountResult: SingleLiveEvent<UiState<SccCancelResponse?>> get() = _closeAccountResult


    /**
     * Chooses the most recently issued instrument from the cache by parsing issuedDateTime. Any
     * parse exception scores 0L, so an unparseable date loses to any date that parses. With a null
     * or empty cache, the request still goes out with an empty instrument id.
     */
    internal fun changeLockStatus(accountIdentifier: String, lockStatus: Boolean) {
        // Get the most recently issued card's ID
        val paymentInstruments = SecuredCardCache.paymentInstruments
        val mostRecentCard = paymentInstruments?.let { instruments ->
            if (instruments.isNotEmpty()) {
                instruments.maxByOrNull { instrument ->
                    val dateTimeString = instrument.issuedDateTime
                    // The quoted 'Z' is a literal, so times are read in the formatter's default
                    // time zone. All instruments use the same format, so their ordering is
                    // unaffected.
                    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                    try {
                        format.parse(dateTimeString).time
                    } catch (e: Exception) {
                        0L
                    }
                }
            } else null
        }
        val paymentInstrumentId = mostRecentCard?.paymentInstrumentIdentifier ?: ""

        // Only the instrument returned with the same id updates the cached lock status; with no
        // match the cache keeps its old value.
        launchWithLiveData(
            block = {
                changeLockStatusUseCase(paymentInstrumentId, lockStatus, accountIdentifier)
            },
            liveData = _paymentInstrumentsResult,
            // The cached card takes the lock status the server answered: the hub's lock row reads it from the cache.
            onSuccess = { response ->
                response.paymentInstruments?.firstOrNull { it.paymentInstrumentIdentifier == paymentInstrumentId }
                    ?.let { mostRecentCard?.paymentInstrumentLockStatus = it.paymentInstrumentLockStatus }
            },
        )
    }


    /**
     * postValue lets this run off the main thread; the placeholders appear after the main thread
     * handles the posts.
     */
    internal fun resetMaskedFields() {

            // Reset to the placeholder
            maskedCardNumber.postValue(placeholder)
            maskedRoutingNumber.postValue(placeholder)
            maskedBalance.postValue(placeholder)

    }


    /**
     * Action codes are 1 past due, 2 recurring scheduled, 3 one-time scheduled, 4 zero balance, 5
     * payment due and 6 nothing left due; several can be collected. Example: a recurring payment
     * (2) with nothing left due on a positive posted balance (6) posts 2.
     */
    internal fun updateUiState() {
        isStatementEmpty = true // Start by assuming it's empty
        val availableActions = mutableListOf<Int>()

        // Snapshots of data
        val statement = statementInfo
        val balance = balanceInfo
        // Before both loads finish, the method stops here after only resetting isStatementEmpty.
        if (statement == null || balance == null) return

        // Cache values
        val recurring = statement.recurringPayments?.firstOrNull()
        val nearestOnce = statement.nearestOneTimePayment
        val payment = balance.payment
        val remainingMin = payment?.remainingminimumdue ?: BigDecimal.ZERO
        val remainingDue = payment?.remainingbalancedue ?: BigDecimal.ZERO
        val postedBalance = balance.sccBalance?.postedBalance ?: BigDecimal.ZERO

        // Stays true while neither a recurring nor a one-time payment is scheduled
        var noScheduledPayment = true

        /* Populate displayed strings */
        with(this) {
            if (recurring != null) {
                isStatementEmpty = false // We have a valid recurring payment
                // An unknown option leaves balanceLabel at its previous value, because no branch
                // resets it.
                if (recurring.paymentamountoption == "otherAmount") {
                    balanceLabel =
                        AmountFormats.formatWithPattern(recurring.paymentamount, "###,##0.00")
                } else {
                    when (recurring.paymentamountoption) {
                        "currentBalance" -> balanceLabel = "current balance"
                        "statementBalance" -> balanceLabel = "statement balance"
                        "minimumPayment" -> balanceLabel = "minimum payment"
                    }
                }
                // Example: a payday of 15 gives "15th" plus the ordinal word.
                otherAmountText = Companion.formatOrdinal(recurring.payday)
                availableActions.add(2)
                paymentStatus = 1
                noScheduledPayment = false
            }

            // ---- One-time (nearest) ----
            if (nearestOnce != null) {
                // If the date cannot be formatted, statementDateText becomes empty while the
                // amount and action 3 still apply.
                amountText = AmountFormats.formatWithPattern(nearestOnce.paymentamount, "###,##0.00")
                statementDateText =
                    DateHelper.formatDateWithDefaults(nearestOnce.scheduleddatetime, "MMM d, yyyy") ?: ""
                availableActions.add(3)
                paymentStatus = 1
                noScheduledPayment = false
            }
        }


        // ---- Pay Statement / Make Payment ----
        when {
            // Nothing left due on a posted balance
            remainingDue.compareTo(BigDecimal.ZERO) == 0 && postedBalance > BigDecimal.ZERO -> {
                // compareTo is used because BigDecimal.equals also compares scale, so 0.00 would
                // not equal ZERO. This case keeps a scheduled payment's status 1 and otherwise
                // sets 1 itself.
                availableActions.add(6)
                if (noScheduledPayment) {
                    paymentStatus = 1
                }
            }

            // Zero balance
            postedBalance.compareTo(BigDecimal.ZERO) == 0 -> {
                // Reached only when something is still due or the posted balance is not positive.
                // Status 2 overrides any status set by a scheduled payment.
                availableActions.add(4)
                paymentStatus = 2
            }

            else -> {
                // This local shadows the field, and the field is assigned separately below. The
                // past-due flag counts only while some balance remains due, and status 0 then
                // overrides scheduled payments.
                val isPastDue = payment?.ispastdue == true && remainingDue > BigDecimal.ZERO
                if (isPastDue) {
                    // Past due
                    availableActions.add(1)
                    paymentStatus = 0

                } else {
                    // Payment due
                    val dueDateString = payment?.paymentduedate.orEmpty()
                    // Converts the ISO due date into a relative or "MMM d, yyyy" text, falling
                    // back to empty when formatting returns null.
                    dueDate = DateHelper.formatRelativeDateTime(
                        dueDateString,
                        false,
                        "yyyy-MM-dd'T'HH:mm:ss'Z'",
                        "MMM d, yyyy"
                    ) ?: ""
                    // Example: a paymentdueindays of 5 gives "5 days".
                    daysUntilDue = "${payment?.paymentdueindays} days"
                    availableActions.add(5)

                    // Example: posted 200, minimum due 0 and remaining due 150 match this case,
                    // because the minimum is met but a balance is still owed.
                    val hasDueScenario = (postedBalance > BigDecimal.ZERO
                            && remainingMin <= BigDecimal.ZERO
                            && remainingDue > BigDecimal.ZERO)

                    // The field is true only when that case holds and the due day has already
                    // passed (negative days).
                    this.isPastDue =
                        hasDueScenario && ((payment?.paymentdueindays ?: 0) < 0)

                    if (noScheduledPayment) {
                        // Only when nothing is scheduled does this choose between status 1 and 0;
                        // a scheduled payment keeps status 1.
                        this.paymentStatus = if (this.isPastDue) 1 else 0
                    }
                }
            }
        }
        // The lowest action code is shown
        val minActionPriority = availableActions.minOrNull() ?: 0
        // postValue delivers the code on the main thread, even when the update runs elsewhere.
        paymentActionType.postValue(minActionPriority)
    }

    /**
     * Uses the first cached account, or an empty identifier. On error, updateUiState recomputes
     * from the previous statementInfo, and returns early if no statement has ever loaded.
     */
    internal fun loadStatement() {
        launchWithLiveData(
            block = { sccImpl.fetchCardTransactions(SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier ?: "") },
            liveData = _statementResult,
            onSuccess = { result ->
                statementInfo = result
                updateUiState()
            },
            onError = {
                updateUiState()
            }
        )
    }

    /**
     * The value is whatever the account-details use case returns; refreshAccountDetails treats it
     * as the account list result.
     */
    internal suspend fun refreshSccAccountInfo() = coroutineScope {
        getSCCAccountDetailsUseCase()
    }

    /**
     * The account's status is compared against CLOSE, so a null account never matches and the text
     * passes through unchanged.
     */
    internal fun String.maskIfClosed(): String {
        return if (SecuredCardStatus.CLOSE.status == securedAccount?.status) "----" else this
    }

    /** The card's balance and statement: the masked figures, the payment banner and the header's state. */
    internal fun loadAccountDetails() {
        // The cast is unchecked, so the generic type is not verified at runtime. Success goes to
        // BalanceUpdateHandler and failures to HubFailureHandler, both built on this view model.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (loadBalanceInfo() as ApiResult<GetCreditPaymentsResponse>) },
            liveData = _accountBalanceResult,
            onSuccess = BalanceUpdateHandler(this),
            onError = HubFailureHandler(this),
        )
    }

    /** The same load, for a page that has its own account summary to refresh afterwards. */
    internal fun loadAccountSummary(onLoaded: () -> Unit) {
        // onLoaded runs right after the balance handler, and only on success.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (loadBalanceInfo() as ApiResult<GetCreditPaymentsResponse>) },
            liveData = _accountBalanceResult,
            onSuccess = { BalanceUpdateHandler(this).invoke(it); onLoaded() },
            onError = HubFailureHandler(this),
        )
    }

    /** The card's payment instruments (SecuredCardCache.paymentInstruments): its last four digits and lock state. */
    internal fun loadCardDetails(onLoaded: (() -> Unit)? = null) {
        // Posts through a cast of the nullable-typed LiveData, so results reach
        // getPrimaryCardResult. onLoaded, when given, is handed to OptionalCallbackInvoker on
        // success only; no error handler is passed.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (getPaymentInstrumentByAccountIdentifier() as ApiResult<PaymentInstrument>) },
            liveData = @Suppress("UNCHECKED_CAST") (_paymentInstrumentResult as MutableLiveData<UiState<PaymentInstrument>>),
            onSuccess = OptionalCallbackInvoker(onLoaded),
        )
    }

    /** The customer's secured card accounts again (SecuredCardCache.cardsResponse), into cardList. */
    internal fun refreshAccountDetails() {
        // The result lands in cardList for the page to observe.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (refreshSccAccountInfo() as ApiResult<SCCAccountResponse>) },
            liveData = _cardListResult,
        )
    }

    /** The secured card's banner: its reminder is shown in the details row, else the row stays hidden. */
    internal fun loadBanners() {
        // The result is posted to contactUsResult, with success sent to SccStatusObserver and
        // errors to StatusPostCallback.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (sccImpl.fetchCardList() as ApiResult<GetBannersResponse>) },
            liveData = _contactUsResult,
            onSuccess = SccStatusObserver(this),
            onError = StatusPostCallback(this),
        )
    }

    /** The deposit account the card is paid from (its balance, tier, card and number). */
    internal fun loadFeatureEligibility() {
        // Builds a fresh SccLoadDataCoroutine on this view model for each call, and its result
        // goes to _modalResult.
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (SccLoadDataCoroutine(this@SCCHubViewModel).invokeSuspend() as ApiResult<CheckingAccountModel>) },
            liveData = _modalResult,
        )
    }

    /** Cancels the nearest scheduled one-time payment of the card; the answer goes to closeAccountResult. */
    internal fun closeAccount() {
        // With no nearest one-time payment or no rule id, nothing is launched and
        // closeAccountResult receives no value.
        val ruleId = statementInfo?.nearestOneTimePayment?.ruleid ?: return
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (CancelSccCoroutine(this@SCCHubViewModel, ruleId).cancel() as ApiResult<SccCancelResponse>) },
            liveData = @Suppress("UNCHECKED_CAST") (_closeAccountResult as MutableLiveData<UiState<SccCancelResponse>>),
        )
    }
}
