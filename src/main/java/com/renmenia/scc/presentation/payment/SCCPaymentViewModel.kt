/*
 * Backs the secured-card payment screen: it loads the card's payment summary, the customer's own
 * account and linked ACH bank sources, then turns the chosen amount, source and date into enable
 * flags, text resources and validation messages exposed as LiveData. Network calls go through
 * launchWithLiveData, which delivers results to the SingleLiveEvent fields, while the success
 * callbacks fill shared state such as paymentResourcesState, selectedAccount and paymentSources.
 * Many checks read SecuredCardCache and AccountCache directly, so their results depend on what
 * those caches hold when called. updatePaymentState derives the pay button state from that shared
 * state and finishes by refreshing the date text.
 */
package com.renmenia.scc.presentation.payment

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse
import com.renmenia.commonapi.domain.model.ach.AchEligibilityResponse
import com.renmenia.commonapi.domain.model.ach.EligibilityStatus
import com.renmenia.commonapi.domain.model.account.DDAAccountDetails
import com.renmenia.commonapi.domain.model.account.DdaAccountResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetBillSectionResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.GetCreditPaymentsResponse
import com.renmenia.commonapi.domain.model.securedcreditcard.PaymentResources
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SccTransactionResult
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.AccountRepository.AccountCache
import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository.SecuredCardCache
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCBalanceInfoUseCase
import com.renmenia.commonapi.domain.usecase.ScraStatusUseCase
import com.renmenia.core.config.AppConfig
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.presentation.UiState
import com.renmenia.core.utils.DateHelper
import com.renmenia.core.utils.SingleLiveEvent
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.scc.event.SccPaymentEvent
import com.renmenia.scc.modal.SccPaymentInfo
import com.renmenia.scc.presentation.autopay.SccOtherAmountFragment
import com.renmenia.scc.presentation.hub.HubEmptyState
import com.renmenia.scc.presentation.ui.SccCalenderDialogFragment
import com.renmenia.theme.ApplicationProvider
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Open so it can be subclassed; sharedStorage is only used during construction, as the fallback
 * source for last4Pan.
 */
open class SCCPaymentViewModel(
    val accountRepositoryImpl: AccountRepository,
    val loadAndStoreLast4PanUseCase: GetAccountUseCase,
    val getSCCBalanceInfoUseCase: GetSCCBalanceInfoUseCase,
    val getSCCPaymentResourcesUseCase: ScraStatusUseCase,
    val sccRepository: SecuredCreditCardRepository,
    val achRepository: AchRepository,
    sharedStorage: SharedPrefsStore,
) : BaseViewModel() {
    val hubResult = SingleLiveEvent<HubEmptyState>()
    /**
     * Receives the result of fetchPaymentResources.
     */
    val paymentResourcesResult =
        SingleLiveEvent<UiState<PaymentResources>>()

    /**
     * Set by the fetchPaymentResources success callback and cleared by resetPaymentForm.
     */
    var selectedSource: PaymentResources? = null
    var selectedCard: SccTransactionResult? = null
    /**
     * Taken from the first entry of AccountCache by loadPaymentSource; its availableBalance caps
     * own-account payments and its identifier is how a bank source is told apart from the own
     * account.
     */
    var selectedAccount: DDAAccountDetails? = null
    var selectedCardDetails: GetBillSectionResponse? = null
    /**
     * Read by updateDateText, which shows its achDeliveryDate as the due date label for an
     * immediate payment from a bank source.
     */
    var selectedAchAccount: AchDeliveryDateResponse? = null
    /**
     * When non-empty, buildPaymentSources selects the row with this id instead of
     * selectedSourceId; buildPaymentSources sets it to "" afterwards and resetPaymentForm sets it
     * to null.
     */
    var pendingSourceId: String? = null
    /**
     * Recomputed by buildPaymentSources as true whenever the chosen source is not the own account;
     * it switches on the ACH limit check and selects the other-source text resources.
     */
    var isOtherAmount = false
    var isScheduled = false

    //payment
    @JvmField var isLoading = MutableLiveData(false)
    /**
     * Read once at construction: the cached last four digits, else the stored "LAST4PAN" value,
     * else null.
     */
    var last4Pan: String? = AccountCache.getLastFourDigits()
        ?: sharedStorage.read(String::class, "LAST4PAN", null) as? String
    var isSourceListLoading = MutableLiveData(false)

    /**
     * Rebuilt by buildPaymentSources; the type field is 0 for the own account, 1 for a bank and 2
     * for the add-a-bank row.
     */
    var paymentSources = ArrayList<PaymentSourceListItem>()
    @JvmField var amount = MutableLiveData(BigDecimal("0"))
    /**
     * updatePaymentState writes this with setValue, so that method must run on the main thread;
     * validatePaymentAmount reads it to decide which check applies.
     */
    @JvmField var isPayEnabled = MutableLiveData(false)
    /**
     * True while the amount does not exceed the own account's available balance.
     */
    var isAmountWithinDue = MutableLiveData(true)
    val isProcessing = MutableLiveData(false)

    @JvmField var cardLabel = MutableLiveData("")
    var accountLabel = MutableLiveData("")
    @JvmField var dateText = MutableLiveData("")
    var statusText = MutableLiveData("Pending")
    /**
     * A null value is treated as today by every date check in this class.
     */
    var paymentDate = MutableLiveData<Calendar>()
    @JvmField var sourceTitle = MutableLiveData("")
    @JvmField var sourceSubtitle = MutableLiveData("")
    /**
     * Empty means no source is chosen; buildPaymentSources then skips its selection pass, so the
     * own-account row keeps its default selected flag.
     */
    var selectedSourceId = ""
    /**
     * loadPaymentSource only overwrites the source title and selectedSourceId when this is empty
     * or equals the own account's identifier.
     */
    var previousSourceId = ""
    var hasCardAutoPay = MutableLiveData(true)
    var dueDateText = MutableLiveData<String>()

    /**
     * Title and message pair; the pair ("", "") is posted to clear a previous message.
     */
    var validationMessage = MutableLiveData<Pair<String?, String?>>()
    /**
     * These four resource ids are switched by updatePaymentState between pay-now, other-source and
     * scheduled wording.
     */
    @JvmField var titleResId = MutableLiveData<Int>(StringRes.payment_title_other_source)
    @JvmField var subtitleResId = MutableLiveData<Int>(StringRes.payment_subtitle_now)
    var buttonResId = MutableLiveData<Int>(StringRes.payment_button_now)
    var footerResId = MutableLiveData<Int>(StringRes.payment_footer_now)
    var isReady = MutableLiveData(true)

    //payment info
    @JvmField val paymentInfo = MutableLiveData<SccPaymentInfo>()
    var paymentInfoResult = SingleLiveEvent<UiState<GetCreditPaymentsResponse>>()
    var isPayNowVisible = MutableLiveData(false)
    /**
     * A plain Int, not LiveData, so a change is only seen when the view reads it again after
     * updateDateText.
     */
    @JvmField var dueDateVisibility = View.GONE
    @JvmField var dueDateLabel = MutableLiveData("")
    /**
     * Holds the full response posted by fetchPaymentInfo; later checks read its due date,
     * remaining balance due and posted balance, all of which count as zero or empty until it
     * arrives.
     */
    var paymentResourcesState = MutableLiveData<GetCreditPaymentsResponse>()
    val paymentStatusResult = SingleLiveEvent<UiState<SccTransactionResult>>()
    var otherAmountKey = "otherAmount"
    var formattedDueDate = ""
    /**
     * True when the posted balance is above zero.
     */
    var hasBalance = true
    var isEligible = MutableLiveData<Boolean>()
    var isRefreshing = MutableLiveData<Boolean>()
    /**
     * getPaymentStatusMessage reads its value as an error state.
     */
    var cardResult = SingleLiveEvent<UiState<GetBillSectionResponse>>()
    /**
     * Set by updateDateText to "item_now", "item_due_date" or "ITEM_SELECTED_OTHER", and reset to
     * "item_now".
     */
    var selectedOption = "item_now"
    val sourcesResult = SingleLiveEvent<UiState<DdaAccountResponse>>()
    var isAmountEdited = MutableLiveData(false)
    var amountButtonLabelRes = MutableLiveData(StringRes.payment_amount_label_full)
    /**
     * Created once on first use and reused; fetchPaymentInfo fills its result fields before each
     * trackEvent.
     */
    val paymentEvent by lazy { SccPaymentEvent() }
    /**
     * Receives the bank-account lookup started by checkEditCard.
     */
    val eligibilityResult = SingleLiveEvent<UiState<AchEligibilityResponse>>()
    val achResult = SingleLiveEvent<UiState<AchDeliveryDateResponse>>()

    /**
     * Only bank-source payments are limited: the amount is compared with the selected card's
     * achLimit, or 1000 when the card or limit is missing. Example: amount 1200 with no limit
     * gives false; any own-account amount gives true.
     */
    fun isAmountWithinLimit(): Boolean {
        if (isOtherAmount) {
            val amountValue = amount.value ?: BigDecimal("0")
            val achLimit = SecuredCardCache.selectedCard?.sccBalance?.achLimit ?: BigDecimal("1000")
            if (amountValue > achLimit) return false
        }
        return true
    }

    /**
     * Returns true when a blocking message was posted and false after clearing it. It only checks
     * while the pay button is disabled: an own-account payment dated today is tested against the
     * own account's balance (amount 50 against balance 30 posts insufficient funds), and a
     * bank-source payment against the ACH limit.
     */
    fun validatePaymentAmount(): Boolean {
        val scheduled = isPayEnabled.value == false && !isOtherAmount
        val otherAmt = isPayEnabled.value == false && isOtherAmount

        return when {
            // The cases are tried in order; a scheduled own-account payment for a later date falls
            // through to the clearing branch.
            scheduled && isPaymentDateToday() -> {
                val amt = amount.value ?: BigDecimal("0")
                val bal = selectedAccount?.availableBalance ?: BigDecimal(0)
                if (amt > bal) {
                    val title = ApplicationProvider.getApplication()
                        ?.getString(StringRes.payment_insufficient_funds_title)
                    val message = ApplicationProvider.getApplication()
                        ?.getString(StringRes.payment_insufficient_funds_message)
                    validationMessage.postValue(Pair(title, message))
                    true
                } else {
                    validationMessage.postValue(Pair("", ""))
                    false
                }
            }

            otherAmt -> {
                if (!isAmountWithinLimit()) {
                    val title = ApplicationProvider.getApplication()
                        ?.getString(StringRes.payment_limit_exceeded_title)
                    // Groups thousands without decimals, so 1000 becomes "1,000".
                    val decimalFormat = DecimalFormat("###,##0")
                    val message =
                        ApplicationProvider.getApplication()?.getString(
                            StringRes.payment_limit_exceeded_message,
                            decimalFormat.format(
                                AmountFormats.toAmountNumber(
                                    SccOtherAmountFragment.resolveMaxAmount(isOtherAmount)
                                )
                            )
                        )
                    validationMessage.postValue(Pair(title, message))
                    true
                } else {
                    validationMessage.postValue(Pair("", ""))
                    false
                }
            }

            else -> {
                validationMessage.postValue(Pair("", ""))
                false
            }
        }
    }

    /**
     * Uses the first secured-card account identifier from the cache, or "" when there is none; on
     * success the result is stored and the source list rebuilt, and errors only reach
     * paymentResourcesResult.
     */
    fun fetchPaymentResources() {
        launchWithLiveData(
            block = {
                getSCCPaymentResourcesUseCase.fetchSCRAStatus(
                    SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                        ?: ""
                )
            },
            liveData = paymentResourcesResult,
            onSuccess = {
                selectedSource = it
                buildPaymentSources(it, true)
            },
            onError = { }
        )

    }

    /**
     * Maps error codes in cardResult to a title resource and formatted message; a null value gives
     * the generic error. The checks run in order, so an error carrying both 91014 and 91016 yields
     * the insufficient funds text. AppConfig.baseUrl is passed as the format argument of the
     * support messages.
     */
    fun getPaymentStatusMessage(): Pair<Int, String?> {
        val brand = AppConfig.baseUrl
        return when (val error = cardResult.value as UiState.ErrorState?) {
            null -> StringRes.payment_error_title to ApplicationProvider.getApplication()
                ?.getString(StringRes.payment_error_message)

            else -> when {
                error.containsErrorCode(91014) -> StringRes.payment_insufficient_funds_title to ApplicationProvider.getApplication()
                    ?.getString(
                        StringRes.payment_insufficient_funds_message
                    )

                error.containsErrorCode(91011) || error.containsErrorCode(91013) || error.containsErrorCode(
                    91018
                ) -> StringRes.payment_error_support_title to ApplicationProvider.getApplication()?.getString(
                    StringRes.payment_error_support_message, brand, brand
                )

                error.containsErrorCode(91016) -> StringRes.payment_error_support_title to ApplicationProvider.getApplication()
                    ?.getString(
                        StringRes.payment_error_support_short_message, brand
                    )

                else -> StringRes.payment_error_title to ApplicationProvider.getApplication()
                    ?.getString(StringRes.payment_error_message)
            }
        }
    }

    /**
     * For today it returns "Now", sets "item_now" and shows the ACH delivery date label only for a
     * bank source with a non-blank delivery date. Otherwise the payment date is compared with the
     * card's due date at day precision to choose "item_due_date" or "ITEM_SELECTED_OTHER", and the
     * text uses "MMM d, yyyy", which does not pad single-digit days.
     */
    fun updateDateText(): String {
        val dateStr: String
        if (isPaymentDateToday()) {
            selectedOption = "item_now"
            if (isOtherAmount && selectedAchAccount?.achDeliveryDate.isNullOrBlank().not()) {
                dueDateVisibility = View.VISIBLE
                dueDateLabel.postValue(
                    DateHelper.formatDateWithDefaults(
                        (selectedAchAccount?.achDeliveryDate ?: ""),
                        "MMM d, yyyy"
                    )
                )
            } else {
                dueDateVisibility = View.GONE
            }
            dateStr = "Now"
        } else {
            dueDateVisibility = View.GONE
            val rawDueDate = paymentResourcesState.value?.payment?.paymentduedate ?: ""
            val dueCalendar = DateHelper.toLocalCalendar(rawDueDate, "yyyy-MM-dd'T'HH:mm:ss'Z'")
            val today = (paymentDate.value ?: Calendar.getInstance())
            selectedOption = if (DateHelper.formatCalendar(
                    today, "MMM dd, yyyy"
                ) == DateHelper.formatCalendar(
                    dueCalendar, "MMM dd, yyyy"
                )
            ) "item_due_date" else "ITEM_SELECTED_OTHER"
            dateStr = DateHelper.formatCalendar(
                (paymentDate.value ?: Calendar.getInstance()),
                "MMM d, yyyy"
            )
        }
        // Posts as well as returns the text, so callers that post the return value set it twice.
        dateText.postValue(dateStr)
        return dateStr
    }

    /**
     * Compares formatted day strings, each in its own calendar's time zone, so the time of day
     * never matters; a null payment date always counts as today.
     */
    fun isPaymentDateToday(): Boolean {
        val selected = (paymentDate.value ?: Calendar.getInstance())
        val formatterSelected = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        formatterSelected.timeZone = selected.timeZone
        val selectedStr = formatterSelected.format(selected.time)

        val today = Calendar.getInstance()
        val formatterToday = SimpleDateFormat("MMM dd, yyyy", Locale.US)
        formatterToday.timeZone = today.timeZone
        val todayStr = formatterToday.format(today.time)

        return selectedStr == todayStr
    }

    // check date is blocked date?
    fun isPaymentDateBlocked(): Boolean {
        val selectedDate = paymentDate.value ?: Calendar.getInstance()
        var list = ArrayList<SccAccount>()
        SecuredCardCache.cardsResponse?.let {
            list.clear()
            it.sccAccounts?.forEach { v ->
                if (v.status == SecuredCardStatus.NORMAL.status ||
                    v.status == SecuredCardStatus.RESTRICTED.status ||
                    v.status == SecuredCardStatus.LOCKED.status ||
                    v.status == SecuredCardStatus.CLOSE.status
                ) {
                    list.add(v)
                }
            }
        }
        val cardLatestAllowedDateStr = list.firstOrNull()?.latestallowedpaymentdate
        if (cardLatestAllowedDateStr.isNullOrEmpty()) return false
        val cardLatestAllowedDate = Calendar.getInstance()
        // The pattern expects milliseconds and a numeric zone offset on the stored date.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZ")
        cardLatestAllowedDate.time = sdf.parse(cardLatestAllowedDateStr) ?: Date()
        // The key comparison keeps a later time on the limit day itself from counting as blocked.
        return if (!selectedDate.before(cardLatestAllowedDate)) {
            val key1 = SccCalenderDialogFragment.formatDateKey(selectedDate)
            val key2 = SccCalenderDialogFragment.formatDateKey(cardLatestAllowedDate)
            key1 != key2
        } else false
    }

    /**
     * Does nothing when AccountCache has no accounts; otherwise the first account becomes the own
     * source and is labelled with last4Pan.
     */
    fun loadPaymentSource() {
        if ((AccountCache.accounts?.accounts?.size ?: 0) > 0) {
            selectedAccount = AccountCache.accounts?.accounts?.get(0)
            accountLabel.postValue(last4Pan)
            if (previousSourceId.isEmpty() || previousSourceId == (selectedAccount?.accountIdentifier ?: "")) {
                sourceTitle.postValue(
                    ApplicationProvider.getApplication()?.getString(
                        StringRes.payment_source_card_title,
                        AppConfig.baseUrl,
                        last4Pan
                    )
                )
                selectedSourceId = selectedAccount?.accountIdentifier ?: ""
            }
        }
    }

    /**
     * Starts an account fetch whose success callback does nothing, so only sourcesResult sees it,
     * then resets the form synchronously without waiting. The source title and id that
     * loadPaymentSource sets are cleared again below, leaving no source chosen while
     * selectedAccount and accountLabel stay set.
     */
    fun resetPaymentForm() {
        launchWithLiveData(
            block = { accountRepositoryImpl.fetchAccounts() },
            liveData = sourcesResult,
            onSuccess = { })
        paymentSources.clear()
        if (SecuredCardCache.getActiveCards().size > 0) {
            val firstCard = SecuredCardCache.getActiveCards()[0]
            cardLabel.postValue(SecuredCardCache.getInstrumentNumber())

        }
        loadPaymentSource()
        // Set before updateDateText so the date text comes out as "Now".
        paymentDate.value = Calendar.getInstance()
        dateText.postValue(updateDateText())
        sourceTitle.postValue("")
        sourceSubtitle.postValue("")
        selectedSourceId = ""

        // These reset the values on the existing LiveData objects, so current observers see them.
        amount.value = BigDecimal("0")
        isPayEnabled.value = false
        isAmountEdited.value = false
        isScheduled = false
        isOtherAmount = false
        titleResId.value = StringRes.payment_title_other_source
        subtitleResId.value = StringRes.payment_subtitle_now
        buttonResId.value = StringRes.payment_button_now
        footerResId.value = StringRes.payment_footer_now
        selectedSource = null
        selectedOption = "item_now"
        pendingSourceId = null
    }

    /**
     * Builds the own-account row first (type 0, selected by default), then one type 1 row per ACH
     * source showing " *" plus its last four digits, then the add-a-bank row when fewer than two
     * ACH sources exist. Example: one bank yields three rows; two banks also yield three rows but
     * no add row. isLoading is only forwarded to isRefreshing.
     */
    fun buildPaymentSources(it: PaymentResources?, isLoading: Boolean) {
        paymentSources.clear()
        paymentSources.add(
            PaymentSourceListItem(
                ApplicationProvider.getApplication()?.getString(
                    StringRes.payment_source_card_title,
                    AppConfig.baseUrl,
                    accountLabel.value
                ) ?: "", selectedAccount?.accountIdentifier ?: "",
                ApplicationProvider.getApplication()?.getString(
                    StringRes.payment_source_balance,
                    AmountFormats.formatWithPattern(
                        selectedAccount?.availableBalance,
                        "###,##0.00"
                    )
                ) ?: "", true, 0, ""
            )
        )
        // Only sources whose type is exactly "ach" become bank rows; a null resource object counts
        // as zero banks.
        val achAccounts = it?.sources?.filter { it.type == "ach" }
        achAccounts?.let {
            it.forEach {
                paymentSources.add(
                    PaymentSourceListItem(
                        it.name,
                        id = it.accountIdentifier,
                        balance = "",
                        isSelect = false,
                        type = 1,
                        cardNo = " *" + it.last4Digits
                    )
                )
            }
        }
        if ((achAccounts?.size ?: 0) < 2) {
            paymentSources.add(
                PaymentSourceListItem(
                    ApplicationProvider.getApplication()?.getString(
                        StringRes.payment_source_add_account
                    ) ?: "", "", "", false, 2, ""
                )
            )
        }
        // The selection pass needs a non-empty selectedSourceId even when a pending id is set.
        if (selectedSourceId.isNotEmpty())
            paymentSources.forEach {
                if (it.id.isNotEmpty()) {
                    // A pending source id takes precedence over the currently selected one
                    if ((pendingSourceId.isNullOrEmpty() && it.id == selectedSourceId) || (!pendingSourceId.isNullOrEmpty() && it.id == pendingSourceId)) {
                        // The pending id, when present, becomes the new selectedSourceId and
                        // decides isOtherAmount.
                        selectedSourceId = it.id
                        isOtherAmount =
                            selectedSourceId != (selectedAccount?.accountIdentifier ?: "")
                        sourceTitle.postValue(it.title)
                        sourceSubtitle.postValue(it.cardNo)
                        it.isSelect = true
                        // Moves on to the next row, so the matched row skips the unselect step
                        // below.
                        return@forEach
                    }
                }
                // Rows with an empty id, such as the add-a-bank row, always end up unselected
                // here.
                it.isSelect = false
            }
        this.isRefreshing.postValue(isLoading)

        // Cleared after every build, so a pending id applies to one rebuild only.
        pendingSourceId = ""
    }

    /** The sources in the order the picker lists them: the own account, the banks, then the add-a-bank row. */
    fun sortPaymentSourceList() {
        // sortBy is stable, so banks keep their relative order within type 1.
        paymentSources.sortBy { it.type }
    }

    /**
     * Reduces both the due date and today to "MMM dd, yyyy" strings, dropping the time, then asks
     * DateHelper.isDateAfter with today first; a missing due date is passed on as an empty string.
     */
    fun isDueDateBeforeToday(response: GetCreditPaymentsResponse?): Boolean {
        val dueDateString = response?.payment?.paymentduedate ?: ""
        val dueCalendar = DateHelper.toLocalCalendar(dueDateString, "yyyy-MM-dd'T'HH:mm:ss'Z'")
        val formattedDueDate = DateHelper.formatCalendar(dueCalendar, "MMM dd, yyyy")

        val todayCalendar = Calendar.getInstance()
        val formattedToday = DateHelper.formatCalendar(todayCalendar, "MMM dd, yyyy")

        return DateHelper.isDateAfter(formattedToday, formattedDueDate, "MMM dd, yyyy")
    }

    /**
     * isEligible becomes true only for the Eligibile status; any error posts false.
     */
    fun checkEditCard() {
        launchWithLiveData(block = { achRepository.getBankAccounts() }, liveData = eligibilityResult,
            onSuccess = { isEligible.postValue((it.eligibilitystatus == EligibilityStatus.Eligibile)) },
            onError = { isEligible.postValue(false) })
    }

    /**
     * The amount label turns partial when the amount is below the remaining balance due. For a
     * payment today, enabling needs an amount above zero, an unblocked date, an amount no greater
     * than the posted balance, for the own account no more than its available balance, and the ACH
     * limit. Example: posted balance 200, available 150, amount 180 is disabled from the own
     * account but enabled from a bank under the 1000 default limit. Scheduled payments only need a
     * positive amount, an unblocked date and the limit.
     */
    fun updatePaymentState() {
        val amountValue = amount.value ?: BigDecimal("0")
        val balanceValue =
            paymentResourcesState.value?.payment?.remainingbalancedue ?: BigDecimal(0)
        amountButtonLabelRes.postValue(
            if (amountValue < balanceValue) StringRes.payment_amount_label_partial else StringRes.payment_amount_label_full
        )

        val minimumDue = selectedAccount?.availableBalance ?: BigDecimal(0)
        isAmountWithinDue.postValue(amountValue.compareTo(minimumDue) <= 0)
        val amountValue2 = amount.value ?: BigDecimal("0")
        if (isPaymentDateToday()) {
            val enabled = amountValue2 > BigDecimal("0") && !isPaymentDateBlocked() &&
                    amountValue2 <= (paymentResourcesState.value?.sccBalance?.postedBalance
                        ?: BigDecimal(0)) &&
                    (if (!isOtherAmount) amountValue2 <= (selectedAccount?.availableBalance
                        ?: BigDecimal(0)) else true) &&
                    isAmountWithinLimit()

            isPayEnabled.value = enabled
            if (isOtherAmount) {
                titleResId.postValue(StringRes.payment_title_other_source)
                subtitleResId.postValue(StringRes.payment_subtitle_other_source)
                buttonResId.postValue(StringRes.payment_button_other_source)
                footerResId.postValue(StringRes.payment_footer_other_source)
            } else {
                if (amountValue2 > (selectedAccount?.availableBalance ?: BigDecimal(0))) {
                    isPayEnabled.value = false
                }
                titleResId.postValue(StringRes.payment_title_now)
                subtitleResId.postValue(StringRes.payment_subtitle_now)
                buttonResId.postValue(StringRes.payment_button_now)
                footerResId.postValue(StringRes.payment_footer_now)
            }
        } else {
            // A scheduled payment is not checked against either balance.
            isPayEnabled.value =
                amountValue2 > BigDecimal("0") && !isPaymentDateBlocked() && isAmountWithinLimit()
            titleResId.postValue(StringRes.payment_title_scheduled)
            if (isOtherAmount) subtitleResId.postValue(StringRes.payment_subtitle_scheduled_other_source) else subtitleResId.postValue(
                StringRes.payment_subtitle_scheduled
            )
            buttonResId.postValue(StringRes.payment_button_scheduled)
            footerResId.postValue(StringRes.payment_footer_scheduled)

        }
        // Called last so dueDateVisibility and selectedOption match the date just evaluated.
        updateDateText()
        isReady.postValue(true)
    }

    /**
     * All state updates and the success event sit inside payment?.let, so a response without a
     * payment section posts nothing and tracks nothing. Amounts are formatted with two decimals
     * and thousands grouping.
     */
    fun fetchPaymentInfo() {
        launchWithLiveData(
            block = { @Suppress("UNCHECKED_CAST") (getSCCBalanceInfoUseCase() as ApiResult<GetCreditPaymentsResponse>) },
            liveData = paymentInfoResult,
            onSuccess = { response ->
                val availableBalance = AmountFormats.formatWithPattern(
                    response.sccBalance?.postedBalance,
                    "###,##0.00"
                )
                response.payment?.let { payment ->
                    val statementBalance = AmountFormats.formatWithPattern(
                        payment.remainingbalancedue,
                        "###,##0.00"
                    )
                    val minimumDue =
                        AmountFormats.formatWithPattern(
                            payment.remainingminimumdue,
                            "###,##0.00"
                        )
                    val lastPayAmount = AmountFormats.formatWithPattern(
                        payment.lastpaymentamount,
                        "###,##0.00"
                    )
                    val hasPaymentDue =
                        !payment.paymentduedate.isNullOrEmpty()
                    // A null last payment amount still counts as having data, since a null
                    // compareTo result is not 0; only an amount equal to zero or a missing date
                    // clears it.
                    val hasLastPayData =
                        !payment.lastpaymentdate.isNullOrEmpty() && payment.lastpaymentamount?.compareTo(BigDecimal(0)) != 0
                    val lastPayDate = DateHelper.formatDateWithDefaults(
                        payment.lastpaymentdate ?: "",
                        null
                    ) ?: ""
                    // Kept as a field so later code can read the formatted due date after this
                    // callback.
                    formattedDueDate =
                        DateHelper.formatRelativeDateTime(
                            (payment.paymentduedate ?: ""),
                            false,
                            "yyyy-MM-dd'T'HH:mm:ss'Z'",
                            "MMM dd, yyyy"
                        ) ?: ""

                    // Posts the raw due date string, not the formatted one.
                    dueDateText.postValue((payment.paymentduedate ?: ""))
                    val sccInfo = SccPaymentInfo(
                        hasPaymentDue,
                        availableBalance,
                        statementBalance,
                        minimumDue,
                        hasLastPayData,
                        lastPayAmount,
                        lastPayDate,
                        formattedDueDate
                    )
                    hasCardAutoPay.postValue(hasPaymentDue)
                    hasBalance =
                        (response.sccBalance?.postedBalance ?: BigDecimal(0)) > BigDecimal(0)

                    // Pay now is hidden when nothing remains due while the posted balance is
                    // positive, or when the due date is already past. Example: remaining due 0 and
                    // posted balance 25 hide it.
                    val finalBalance = (
                            ((payment.remainingbalancedue
                                ?: BigDecimal(0)) <= BigDecimal(0)) && hasBalance
                                    ) || isDueDateBeforeToday(response)
                    isPayNowVisible.postValue(!finalBalance)
                    // A shared static flag on the calendar dialog, turned on while a minimum
                    // payment is still due.
                    SccCalenderDialogFragment.isWarningEnabled =
                        (payment.remainingminimumdue ?: BigDecimal(0)) > BigDecimal(0)
                    this.paymentInfo.postValue(sccInfo)
                    paymentResourcesState.postValue(response)
                    paymentEvent.resultsPayment = "success"
                    trackEvent(paymentEvent)
                }
            },
            onError = {
                paymentEvent.resultsPayment = "failed"
                paymentEvent.code = it.getErrorCodeText()
                trackEvent(paymentEvent)

            }
        )
    }

    /**
     * One row of the source picker; isSelect is toggled by buildPaymentSources, and cardNo is
     * empty except on bank rows.
     */
    data class PaymentSourceListItem(
        val title: String,
        val id: String,
        val balance: String,
        var isSelect: Boolean,
        var type: Int,
        var cardNo: String
    )
}
