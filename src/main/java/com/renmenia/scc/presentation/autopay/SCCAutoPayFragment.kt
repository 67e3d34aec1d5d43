/*
 * Drives the screen for setting up a new automatic payment on a secured card or editing an
 * existing one. onCreate seeds the shared SCCAutoPayViewModel, either from a RecurringPayment
 * passed in the arguments or from defaults. onCreateView binds the layout and registers the
 * fragment-result listener, the event-bus observer and the LiveData handlers. Click handlers open
 * the source picker, amount chooser, calendar and cancel warning; their callbacks write back into
 * the view model and re-run formatDueDate so the schedule date stays current. Submit and cancel
 * both send the first cached card's identifier and today's date formatted at midnight.
 */
package com.renmenia.scc.presentation.autopay

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.model.account.AccountStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.RecurringPayment
import com.renmenia.commonapi.domain.model.securedcreditcard.Payment
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.components.calendar.ScheduleCalendar
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.ModalResultDialogFragment
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.extentions.AmountFormats
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.RouteHolder
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.scc.databinding.AutopayDetailsBinding
import com.renmenia.scc.event.SccPaymentEvent
import com.renmenia.scc.presentation.payment.SelectCardDialog
import com.renmenia.theme.ApplicationProvider
import com.renmenia.theme.model.ThemeModel
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements both dialog callback interfaces so the fragment can pass itself to SelectCardDialog
 * and SccChooseAmountDialog and receive their picks.
 */
class SCCAutoPayFragment : BaseFeatureEligibilityFragment(),
    SelectCardDialog.SelectCardCallbacks,
    SccChooseAmountDialog.SelectAmountListener {
    companion object {
        const val DEFAULT_ID = 0
    }

    /**
     * Set in onCreate from the arguments. When it is non-null the screen is in edit mode, and
     * onCreateView also checks it to pick the toolbar title.
     */
    internal var recurringPaymentInfo: RecurringPayment? = null
    private val themeModel: ThemeModel by inject()
    internal val viewModel: SCCAutoPayViewModel by viewModel()

    /**
     * Assigned in onCreateView. setupClickListeners and onViewCreated read it, so calling either
     * before the view is created throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: AutopayDetailsBinding
    /**
     * Only dismissed here, in the cancel confirmation's positive callback when it is reached from
     * the pay-now path.
     */
    internal var modalDialog: ModalResultDialogFragment? = null

    fun reloadData() {
        viewModel.fetchPaymentInfo()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Refreshes the schedule date first. An amount over the due limit shows an error but does not
     * stop the rest. The schedule button is enabled only when the amount is not an other amount.
     * The day label becomes "3 days"/"3 business days" for other amounts and "1 day" otherwise.
     * postValue means observers see these changes on a later main-thread pass.
     */
    fun checkAutoPayEligibility() {
        viewModel.formatDueDate() // update schedule date
        if (!viewModel.isAmountWithinDueLimit()) {
            showDefaultErrorMessage(getString(R.string.set_up_auto_pay_over_ach))
        }

        viewModel.isScheduleDateButtonEnabled.postValue(viewModel.isOtherAmount.not())

        val info = if (viewModel.isOtherAmount) {
            getString(
                R.string.auto_pay_day_label,
                "3 days",
                "3 business days"
            )
        } else {
            getString(
                R.string.auto_pay_day_label,
                "1 day",
                "1 day"
            )
        }
        viewModel.payDayLabel.postValue(info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            if (containsKey("payment_info")) {
                (getParcelable<Payment>("payment_info"))
            }
        }
        // Only the "RECURRING_PAYMENT_INFO" argument sets recurringPaymentInfo, and a null
        // parcelable leaves it null, which falls through to new-payment mode.
        arguments?.apply {
            if (containsKey("RECURRING_PAYMENT_INFO")) {
                (getParcelable<RecurringPayment>("RECURRING_PAYMENT_INFO"))?.let {
                    recurringPaymentInfo = it
                }
            }
        }
        // These three loads start on every creation, whether editing or creating, before the
        // fields below are seeded.
        viewModel.loadPaymentSource()
        viewModel.fetchPaymentInfo()
        viewModel.fetchPaymentResources()
        // Edit mode: copies the existing rule's source, amount option, amount and pay day into the
        // view model.
        recurringPaymentInfo?.let {
            viewModel.apply {
                recurringPayment = it
                isEdit.postValue(true)
                // Replaced with a new LiveData instead of posted. This happens in onCreate, before
                // onCreateView binds the view model to the layout.
                titleRes = MutableLiveData(R.string.scc_update_auto_pay)
                dueDateLabel.postValue("")
                selectedSourceId = it.sourceaccountidentifier
                selectedSourceId = it.sourceaccountidentifier
                // "achPull" here pairs with onSubmitClicked, which maps isOtherAmount back to
                // "achPull" or "dda".
                isOtherAmount = it.sourceoption == "achPull"
                paymentOption = it.paymentamountoption
                // Set selected amount based on source option
                if (paymentOption == "otherAmount") {
                    // A missing stored amount is treated as "0.00", so the label still formats to
                    // a number.
                    val amount = it.paymentamount ?: "0.00"
                    amountString = amount
                    balanceLabel.value = AmountFormats.formatWithPattern(amount, "###,##0.00")
                } else {
                    resetBalanceLabel()
                }
                // Runs after the amount branch so the label takes the text just set. It becomes ""
                // when balanceLabel is null.
                recurringPayment?.label = balanceLabel.value ?: ""
                // Set up calendar for date selection
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, it.payday)
                }
                // The date is the current month with its day set to the stored payday. Calendar is
                // lenient by default, so payday 31 in a 30-day month rolls to the 1st of the next
                // month. The static selectedCalendar below is built the same way.
                paymentDate.value = calendar
                dayOfMonth = it.payday.toString()
                amountDueText.postValue(formatDueDate())
                // Called after paymentDate and dayOfMonth are set, because the schedule date is
                // derived from them.
                formatDueDate() // This sets up the date

                // Set up calendar for datepicker
                ScheduleCalenderDialogFragment.selectedCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, it.payday)
                }
            }
        } ?: run {
            // Initialize with default values for new payment
            viewModel.apply {
                // New-payment mode: no rule, an empty source id, the statement-balance option and
                // today's day of month.
                isEdit.postValue(false)
                recurringPayment = null
                selectedSourceId = ""
                titleRes = MutableLiveData(R.string.scc_set_up_auto_pay)
                // Holds null if the application provider returns no application.
                balanceLabel = MutableLiveData(ApplicationProvider.getApplication()?.getString(R.string.auto_pay_statement_balance))
                paymentOption = "statementBalance"
                dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
                amountDueText.postValue(formatDueDate())
                paymentDate.value = Calendar.getInstance()
                formatDueDate()
                // Static field shared with the dialog fragment class, set to today so the calendar
                // opens on the current date.
                ScheduleCalenderDialogFragment.selectedCalendar = Calendar.getInstance()
            }
        }

        // Collects cached cards in the four listed statuses. The list stays empty when the cache
        // or its account list is null.
        val cardsList: ArrayList<SccAccount> = ArrayList()
        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.let {
            cardsList.clear()
            it.sccAccounts?.let { accounts ->
                cardsList.addAll(accounts.filter { sccAccount ->
                    sccAccount.status == SecuredCardStatus.NORMAL.status ||
                            sccAccount.status == SecuredCardStatus.RESTRICTED.status ||
                            sccAccount.status == SecuredCardStatus.LOCKED.status ||
                            sccAccount.status == SecuredCardStatus.CLOSE.status
                })
            }
        }
        val selectedAccount = cardsList.firstOrNull()
    }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the fragment manager attaches the returned view
            // itself.
            mBinding = AutopayDetailsBinding.inflate(inflater, container, false)
            // Ties the binding's LiveData observation to the view lifecycle, so updates stop when
            // the view is destroyed.
            mBinding.lifecycleOwner = viewLifecycleOwner
            mBinding.autopayViewModel = viewModel
            mBinding.themeModel = themeModel
            if (recurringPaymentInfo != null) {
                mBinding.toolbar.title =
                    getString(R.string.scc_edit_auto_pay_title)
            }

            // Registered with the view lifecycle owner, so the listener is removed when the view
            // is destroyed and re-added on the next onCreateView.
            parentFragmentManager.setFragmentResultListener(
                "REQUEST_AUTO_AMOUNT",
                viewLifecycleOwner
            ) { requestKey, result ->
                onAutoAmountResult(requestKey, result)
            }

            // Observes RouteHolder events from the shared event-bus store, delivered only while
            // the view is at least STARTED. A route carrying an external account reference id
            // becomes the pending source, and the sources are reloaded.
            val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            eventBusCore.observeEvent(
                viewLifecycleOwner,
                RouteHolder::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate
            ) { routeHolder: RouteHolder ->
                routeHolder.route?.let { route ->
                    route.externalAccountReferenceId?.let {
                        viewModel.apply {
                            pendingSourceId = it
                            fetchPaymentResources()
                        }
                    }
                }
            }

            // Must run after mBinding is assigned above, since it wires listeners on binding
            // views.
            setupClickListeners()

            // Each result stream is handled by its own handler class, and each handler receives
            // this fragment.
            viewModel.cancelResult.observe(
                viewLifecycleOwner,
                AutoPayPrimaryEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.sourcesResult.observe(
                viewLifecycleOwner,
                AutoPaySecondaryEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.hubResult.observe(
                viewLifecycleOwner,
                AutoPayHubEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.achResult.observe(
                viewLifecycleOwner,
                AutoPayDialogEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.isReady.observe(
                viewLifecycleOwner,
                AutoPayCancelConfirmHandler(this@SCCAutoPayFragment)
            )
            viewModel.isEligible.observe(
                viewLifecycleOwner,
                AutoPayFundAccountHandler(this@SCCAutoPayFragment)
            )
            viewModel.autoPayResult.observe(
                viewLifecycleOwner,
                AutoPayUiStateObserver(this@SCCAutoPayFragment)
            )
            // Cleared on each view creation. onSubmitClicked copies this static value into the
            // analytics event, so a value left from an earlier visit is not reported.
            SccPaymentEvent.typeAmountString = ""

            return mBinding.root
        }

        /**
         * Handles an amount typed on the other-amount screen. It switches the option to
         * otherAmount, shows the amount as the label and recomputes the schedule date.
         */
        private fun onAutoAmountResult(requestKey: String, result: Bundle) {
            if (requestKey == "REQUEST_AUTO_AMOUNT") {
                result.getString("INTENT_AUTO_AMOUNT")?.let { other_amount ->
                    // Set custom amount option and update all relevant fields
                    viewModel.apply {
                        // amountString is stored before onAmountSelected so its schedule update
                        // sees the new amount.
                        amountString = other_amount
                        onAmountSelected("otherAmount")  // Set selected option to otherAmount
                        if (paymentOption != "otherAmount") {
                            resetBalanceLabel()  // Update for standard options
                        }
                        // Example: "1234.5" formats as "1,234.50".
                        balanceLabel.value = AmountFormats.formatWithPattern(other_amount, "###,##0.00")
                        formatDueDate()  // Update schedule date
                    }
                }
            }
        }
        /** A source picked in the sheet: the list again, the save button's state with it. */
        override fun onCardSelected() {
            // Rebuilds the source list around the newly selected source, then re-checks whether
            // save can be enabled.
            viewModel.buildPaymentSources(viewModel.selectedSource, false)
            viewModel.validateSaveEnabled()
        }

        /** The sheet's add-a-bank row: the bank link flow. */
        override fun onAddCardRequested() = NavigateToLinkPlaidAction(this)()

        /**
         * Opens the source picker with this fragment as its callbacks and flags the tap on the
         * analytics event.
         */
        fun onSelectCardClicked(view: View) {
            SelectCardDialog(viewModel, this)
                .showDialog(childFragmentManager)
            viewModel.paymentEvent.tapPaymentSource = true
        }

        /**
         * Standard options reset the balance label to their computed amount. Every option then
         * refreshes the schedule date.
         */
        override fun onAmountSelected(amountType: String) {
            viewModel.paymentOption = amountType
            if (viewModel.paymentOption != "otherAmount") {
                viewModel.resetBalanceLabel()  // Update calculated amounts
            }
            viewModel.formatDueDate()  // Update schedule date
        }
        /**
         * Passes the current amount and the other-amount flag, so the other-amount screen can
         * start from them.
         */
        override fun onOtherAmountSelected() {
            val otherAmount = bundleOf(
                "INTENT_OTHER_AMOUNT" to viewModel.amountString,
                "INTENT_OTHER_AMOUNT_TYPE" to viewModel.isOtherAmount
            )
            findNavController().navigate(R.id.action_autopay_to_other_amount, otherAmount)
        }

        /**
         * The flag is true only for otherAmount with an amount above zero. "25.00" gives (true,
         * "25.00") and "0.00" gives false. BigDecimal throws NumberFormatException if amountString
         * is not numeric, for example empty.
         */
        override fun getAmountDue(): Pair<Boolean, String> {
            return (Pair(
                viewModel.paymentOption == "otherAmount" &&
                        BigDecimal(viewModel.amountString).compareTo(BigDecimal.ZERO) > 0,
                viewModel.amountString
            ))
        }

        /**
         * Opens the calendar at the current payment date. Today is highlighted only when editing.
         */
        fun onScheduleClicked(view: View) {
            val selectedDate = viewModel.paymentDate.value?.time
            val highlightToday = viewModel.isEdit.value == true

            ScheduleCalenderDialogFragment().apply {
                this.initialDate = selectedDate
                this.dateChangeListener = object : ScheduleCalendar.DateChangeListener {
                    // Each date change updates paymentDate and dayOfMonth together, then
                    // recomputes the schedule date from them.
                    override fun onDateChanged(calendar: ScheduleCalendar, selected: Calendar) {
                        viewModel.paymentDate.value = selected ?: Calendar.getInstance()
                        viewModel.dayOfMonth =
                            (selected ?: Calendar.getInstance()).get(Calendar.DAY_OF_MONTH).toString()
                        viewModel.formatDueDate()
                    }
                }
                // Runs on confirm. It recomputes the date, warns if the payment date is blocked,
                // and always re-checks save enablement.
                this.onConfirmListener = {
                    viewModel.formatDueDate()
                    if (viewModel.isPaymentDateBlocked()) {
                        showDefaultErrorMessage(getString(R.string.scc_payment_over_deadline))
                    }
                    viewModel.validateSaveEnabled()
                }
                this.highlightToday = highlightToday
                show(this@SCCAutoPayFragment.childFragmentManager, "VaultCalendarDialog")
            }
        }

        /**
         * Sends analytics first, then submits with today's date, the chosen or fallback source,
         * and the rule id when editing.
         */
        fun onSubmitClicked(view: View) {

            viewModel.paymentEvent.typeAmount = SccPaymentEvent.typeAmountString

            viewModel.trackEvent(viewModel.paymentEvent)
            // Always the first cached card, unfiltered by status. It is "" when the cache has no
            // cards.
            val accountToken =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                    ?: ""
            val accountId = viewModel.selectedAccount?.accountIdentifier ?: ""

            val now = Calendar.getInstance().time
            // Produces yyyy-MM-dd followed by the literal T00:00:00 and the device zone offset,
            // such as -05:00. Locale.US keeps the digits ASCII.
            val formattedDate = SimpleDateFormat("yyyy-MM-dd'T00:00:00'ZZZZZ", Locale.US).format(now)

            val sourceType = if (viewModel.isOtherAmount == true) "achPull" else "dda"
            // A new payment starts with an empty selectedSourceId, so it falls back to the
            // selected account's identifier unless a source was picked.
            val sourceId = viewModel.selectedSourceId.ifBlank { accountId }

            // The rule id is only sent when an existing recurring payment is edited
            val recurringRuleId = if (viewModel.isEdit.value == true) {
                viewModel.recurringPayment?.ruleid
            } else {
                null
            }

            // A new payment sends "" as the rule id, because recurringRuleId is null outside edit
            // mode.
            viewModel.submit(
                recurringRuleId ?: "",
                formattedDate,
                sourceId,
                sourceType,
                accountToken
            )
        }


        fun onNavigationClicked(v: View?) {
            AndroidUtils.popBackStackOrFinish(this@SCCAutoPayFragment)
        }


        /**
         * The negative button does nothing. The positive button closes modalDialog only for the
         * pay-now path, then cancels using the first cached card and today's date in the same
         * format as submit.
         */
        fun showConfirmDialog(isPayNowButton: Boolean) {
            showModal(
                icon = ModalIcon.WARNING,
                title = getString(R.string.scc_auto_pay_warning_title),
                positiveButtonText = getString(R.string.scc_auto_pay_warning_positive),
                positiveButtonCallback = {
                    if (isPayNowButton) {
                        modalDialog?.dismiss()
                    }
                    val cardToken =
                        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.accountIdentifier
                            ?: ""
                    val paymentDate = SimpleDateFormat("yyyy-MM-dd'T00:00:00'ZZZZZ", Locale.US)
                        .format(Calendar.getInstance().time)
                    viewModel.cancelAutoPay(cardToken, paymentDate)
                },
                negativeButtonText = getString(R.string.scc_auto_pay_warning_negative),
                negativeButtonCallback = {},
            )
        }


        /**
         * closeButton submits, and dateText opens the cancel warning rather than the calendar.
         */
        fun setupClickListeners() {
            mBinding.toolbar.setNavigationOnClickListener(this::onNavigationClicked)
            mBinding.closeButton.setOnClickListener(this::onSubmitClicked)
            mBinding.summaryLayout.setOnClickListener(this::onScheduleClicked)
            mBinding.detailsLayout.setOnClickListener(this::onChooseAmountClicked)
            mBinding.headerLayout.setOnClickListener(this::onSelectCardClicked)
            mBinding.dateText.setOnClickListener(this::onWarningClicked)
        }

        fun onWarningClicked(view: View) {
            showConfirmDialog(false)
        }

        /**
         * Removes any dialog already under the same tag with commitNow, which runs synchronously,
         * so at most one chooser is showing when the new one is added. The current option is
         * preselected.
         */
        fun onChooseAmountClicked(view: View) {
            val sccChooseAmountDialog = SccChooseAmountDialog(this@SCCAutoPayFragment)
            val currentFragmentManager: FragmentManager? = childFragmentManager
            sccChooseAmountDialog.selectedAmount = viewModel.paymentOption
            if (currentFragmentManager != null) {
                val transaction = currentFragmentManager.beginTransaction()
                currentFragmentManager.findFragmentByTag("SccChooseAmountDialog")?.let {
                    transaction.remove(it)
                }
                transaction.commitNow()

                sccChooseAmountDialog.show(currentFragmentManager, "SccChooseAmountDialog")
            }
        }

        /**
         * Shows the available balance of the first cached account in one of the four listed
         * statuses.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            mBinding.amountText.text = getString(
                R.string.scc_available_balance, AmountFormats.formatWithPattern(
                    AccountRepository.AccountCache.accounts?.accounts?.filter {
                        it.accountStatus == AccountStatus.NORMAL.status || it.accountStatus == AccountStatus.RESTRICTED.status || it.accountStatus == AccountStatus.LOCKED.status || it.accountStatus == AccountStatus.CLOSE.status
                    }?.firstOrNull()?.availableBalance, "###,##0.00"
                )
            )

            // Example: "#11223344" becomes "#44112233". Strings of any other length pass through
            // unchanged, and Color.parseColor throws IllegalArgumentException on formats it does
            // not recognise.
            themeModel.brandColor()?.let { themedColor ->
                var colorString = themedColor
                // "#RRGGBBAA" is reordered to "#AARRGGBB" before parsing
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    val colorValue = colorString.removePrefix("#").slice(0..5)
                    colorString = StringBuilder().append("#")
                        .append(colorString.removePrefix("#").slice(6..7))
                        .append(colorValue)
                        .toString()
                }
                Color.parseColor(colorString)
            }
        }

}
