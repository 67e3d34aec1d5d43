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
 * Screen for setting up or editing an autopay rule. Edit mode applies only when the arguments
 * carry a RecurringPayment under "RECURRING_PAYMENT_INFO"; otherwise defaults for a new rule are
 * used.
 */
class SCCAutoPayFragment : BaseFeatureEligibilityFragment(),
    SelectCardDialog.OnCardSelectedListener,
    SccChooseAmountDialog.SelectAmountListener {
    companion object {
        const val DEFAULT_ID = 0
    }

    internal var recurringPaymentInfo: RecurringPayment? = null
    private val themeModel: ThemeModel by inject()
    internal val viewModel: SCCAutoPayViewModel by viewModel()

    private lateinit var mBinding: AutopayDetailsBinding
    internal var modalDialog: ModalResultDialogFragment? = null

    override fun reloadData() {
        viewModel.refreshData()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun checkAutoPayEligibility() {
        viewModel.updateScheduleDate() // update schedule date
        // Only an error is shown; the processing info below is still updated.
        if (!viewModel.canSetUpAutoPay()) {
            showDefaultErrorMessage(getString(R.string.set_up_auto_pay_over_ach))
        }

        // ACH sources cannot pick a schedule date.
        viewModel.isScheduleDateButtonEnabled.postValue(viewModel.isACH.not())

        // ACH pulls take 3 business days to process, other sources 1 day.
        val info = if (viewModel.isACH) {
            getString(
                R.string.scc_auto_pay_processing_days,
                "3 days",
                "3 business days"
            )
        } else {
            getString(
                R.string.scc_auto_pay_processing_days,
                "1 day",
                "1 day"
            )
        }
        viewModel.processingInfo.postValue(info)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.apply {
            if (containsKey("payment_info")) {
                (getParcelable<Payment>("payment_info"))
            }
        }
        arguments?.apply {
            if (containsKey("RECURRING_PAYMENT_INFO")) {
                (getParcelable<RecurringPayment>("RECURRING_PAYMENT_INFO"))?.let {
                    recurringPaymentInfo = it
                }
            }
        }
        viewModel.loadAccountDetails()
        viewModel.loadCardDetails()
        viewModel.loadPaymentSources()
        recurringPaymentInfo?.let {
            viewModel.apply {
                recurringPayment = it
                isEditMode.postValue(true)
                // These LiveData are replaced in onCreate, before onCreateView binds the view
                // model, so the binding observes the new instances.
                submitButtonText = MutableLiveData(R.string.scc_update_auto_pay)
                infoMessage.postValue("")
                selectedSourceId = it.paymentAmount
                sourceAccountId = it.paymentAmount
                // Must use the same "achPull" value that onSubmitClicked sends as sourceType.
                isACH = it.paymentAmountOption == "achPull"
                amountType = it.sourceOption
                // Set selected amount based on source option
                if (amountType == "otherAmount") {
                    // A missing identifier becomes "0.00", so the formatter never gets null, and
                    // getAmountDue then reports no positive amount.
                    val amount = it.sourceAccountIdentifier ?: "0.00"
                    otherAmount = amount
                    amountText.value = AmountFormats.formatWithPattern(amount, "###,##0.00")
                } else {
                    updateSelectedAmount()
                }
                // Runs after the amount branch so the label takes the text just set. It becomes ""
                // when amountText is null.
                recurringPayment?.label = amountText.value ?: ""
                // Set up calendar for date selection
                val calendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, it.payDay)
                }
                scheduleCalendar.value = calendar
                payDay = it.payDay.toString()
                scheduleText.postValue(buildScheduleText())
                // Called after scheduleCalendar and payDay are set, because the schedule date is
                // derived from them.
                updateScheduleDate() // This sets up the date

                // Set up calendar for datepicker
                ScheduleCalenderDialogFragment.selectedCalendar = Calendar.getInstance().apply {
                    set(Calendar.DAY_OF_MONTH, it.payDay)
                }
            }
        } ?: run {
            // Initialize with default values for new payment
            viewModel.apply {
                isEditMode.postValue(false)
                recurringPayment = null
                selectedSourceId = ""
                submitButtonText = MutableLiveData(R.string.scc_set_up_auto_pay)
                amountText = MutableLiveData(ApplicationProvider.getApplication()?.getString(R.string.scc_statement_balance))
                amountType = "statementBalance"
                // A new rule defaults to today's day of the month.
                payDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH).toString()
                scheduleText.postValue(buildScheduleText())
                scheduleCalendar.value = Calendar.getInstance()
                updateScheduleDate()
                ScheduleCalenderDialogFragment.selectedCalendar = Calendar.getInstance()
            }
        }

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
        val selectedAccount = cardsList[0]
    }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            mBinding = AutopayDetailsBinding.inflate(inflater, container, false)
            mBinding.lifecycleOwner = viewLifecycleOwner
            mBinding.autopayViewModel = viewModel
            mBinding.themeModel = themeModel
            if (recurringPaymentInfo != null) {
                mBinding.toolbar.title =
                    getString(R.string.scc_edit_auto_pay_title)
            }

            // Bound to the view lifecycle, so the listener is dropped with the view and registered
            // again on each onCreateView. The key must match the one the other-amount screen sets
            // its result under.
            parentFragmentManager.setFragmentResultListener(
                "REQUEST_AUTO_AMOUNT",
                viewLifecycleOwner
            ) { requestKey, result ->
                onAutoAmountResult(requestKey, result)
            }

            val eventBusCore = FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            // Events are delivered only while the fragment is at least STARTED. Main.immediate
            // runs the handler inline when the event is already on the main thread.
            eventBusCore.observeEvent(
                this@SCCAutoPayFragment,
                RouteHolder::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate
            ) { routeHolder: RouteHolder ->
                routeHolder.data?.let { route ->
                    route.externalAccountReferenceId?.let {
                        viewModel.apply {
                            externalAccountReferenceId = it
                            loadPaymentSources()
                        }
                    }
                }
            }

            setupClickListeners()

            viewModel.cancelAutoPayEvent.observe(
                viewLifecycleOwner,
                AutoPayPrimaryEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.secondaryEvent.observe(
                viewLifecycleOwner,
                AutoPaySecondaryEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.hubEvent.observe(
                viewLifecycleOwner,
                AutoPayHubEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.dialogEvent.observe(
                viewLifecycleOwner,
                AutoPayDialogEventHandler(this@SCCAutoPayFragment)
            )
            viewModel.cancelConfirmation.observe(
                viewLifecycleOwner,
                AutoPayCancelConfirmHandler(this@SCCAutoPayFragment)
            )
            viewModel.fundAccountEvent.observe(
                viewLifecycleOwner,
                AutoPayFundAccountHandler(this@SCCAutoPayFragment)
            )
            viewModel.submitEvent.observe(
                viewLifecycleOwner,
                AutoPayPaymentHandler(this@SCCAutoPayFragment)
            )
            // Cleared on every view creation so a value from an earlier visit is not sent as
            // typeAmount in onSubmitClicked.
            SccPaymentEvent.typeAmountString = ""

            return mBinding.root
        }

        private fun onAutoAmountResult(requestKey: String, result: Bundle) {
            if (requestKey == "REQUEST_AUTO_AMOUNT") {
                result.getString("INTENT_AUTO_AMOUNT")?.let { other_amount ->
                    // Set custom amount option and update all relevant fields
                    viewModel.apply {
                        // otherAmount is stored before onAmountSelected so its schedule update
                        // sees the new amount.
                        otherAmount = other_amount
                        onAmountSelected("otherAmount")  // Set selected option to otherAmount
                        if (amountType != "otherAmount") {
                            updateSelectedAmount()  // Update for standard options
                        }
                        amountText.value = AmountFormats.formatWithPattern(other_amount, "###,##0.00")
                        updateScheduleDate()  // Update schedule date
                    }
                }
            }
        }
        fun onSelectCardClicked(view: View) {
            SelectCardDialog(viewModel, this)
                .showDialog(childFragmentManager)
            viewModel.paymentEvent().tapPaymentSource = true
        }

        override fun onAmountSelected(amountType: String) {
            viewModel.amountType = amountType
            if (viewModel.amountType != "otherAmount") {
                viewModel.updateSelectedAmount()  // Update calculated amounts
            }
            viewModel.updateScheduleDate()  // Update schedule date
        }
        override fun onOtherAmountSelected() {
            val otherAmount = bundleOf(
                "INTENT_OTHER_AMOUNT" to viewModel.otherAmount,
                "INTENT_OTHER_AMOUNT_TYPE" to viewModel.isACH
            )
            // isACH is passed so the other-amount screen knows the source type.
            findNavController().navigate(R.id.action_autopay_to_other_amount, otherAmount)
        }

        override fun getAmountDue(): Pair<Boolean, String> {
            // The flag is true only for "otherAmount" above zero. Because && short-circuits,
            // otherAmount is parsed only for that type, and it must then be a plain decimal string
            // or BigDecimal throws NumberFormatException.
            return (Pair(
                viewModel.amountType == "otherAmount" &&
                        BigDecimal(viewModel.otherAmount).compareTo(BigDecimal.ZERO) > 0,
                viewModel.otherAmount
            ))
        }

        fun onScheduleClicked(view: View) {
            val selectedDate = viewModel.scheduleCalendar.value?.time
            // Today is highlighted only when editing an existing rule.
            val highlightToday = viewModel.isEditMode.value == true

            ScheduleCalenderDialogFragment().apply {
                this.initialDate = selectedDate
                this.onDateChange = object : ScheduleCalendar.OnDateChangeListener {
                    override fun onDateChanged(calendar: ScheduleCalendar, selected: Calendar?) {
                        // A null selection falls back to the current date for both the calendar
                        // and payDay.
                        viewModel.scheduleCalendar.value = selected ?: Calendar.getInstance()
                        viewModel.payDay =
                            (selected ?: Calendar.getInstance()).get(Calendar.DAY_OF_MONTH).toString()
                        viewModel.buildScheduleText()
                    }
                }
                // The deadline error does not block; validateSchedule still runs.
                this.onConfirm = {
                    viewModel.updateScheduleDate()
                    if (viewModel.isPaymentOverDeadline()) {
                        showDefaultErrorMessage(getString(R.string.scc_payment_over_deadline))
                    }
                    viewModel.validateSchedule()
                }
                this.highlightToday = highlightToday
                show(childFragmentManager, "VaultCalendarDialog")
            }
        }

        fun onSubmitClicked(view: View) {

            viewModel.paymentEvent().typeAmount = SccPaymentEvent.typeAmountString

            viewModel.trackEvent(viewModel.paymentEvent())
            // The token comes from the first cached card and is "" when there is none.
            val accountToken =
                SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.cardToken
                    ?: ""
            val accountId = viewModel.ddaAccount?.accountIdentifier ?: ""

            val now = Calendar.getInstance().time
            // The time part is a literal midnight, and only the date and the zone offset come from
            // now, e.g. "...T00:00:00-07:00". Locale.US keeps the digits ASCII whatever the device
            // locale is.
            val formattedDate = SimpleDateFormat("yyyy-MM-dd'T00:00:00'ZZZZZ", Locale.US).format(now)

            val sourceType = if (viewModel.isACH == true) "achPull" else "dda"
            // A blank source falls back to the DDA account identifier, which may itself be "".
            val sourceId = viewModel.sourceAccountId.ifBlank { accountId }

            // The rule id is only sent when an existing recurring payment is edited
            val recurringRuleId = if (viewModel.isEditMode.value == true) {
                viewModel.recurringPayment?.ruleId
            } else {
                null
            }

            // New rules send an empty rule id.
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


        fun showConfirmDialog(isPayNowButton: Boolean) {
            showModal(
                icon = ModalIcon.WARNING,
                title = getString(R.string.scc_auto_pay_warning_title),
                confirmText = getString(R.string.scc_auto_pay_warning_positive),
                onConfirm = {
                    if (isPayNowButton) {
                        // Only the pay-now path dismisses modalDialog, and a null dialog is
                        // skipped.
                        modalDialog?.dismiss()
                    }
                    val cardToken =
                        SecuredCreditCardRepository.SecuredCardCache.cardsResponse?.sccAccounts?.firstOrNull()?.cardToken
                            ?: ""
                    val paymentDate = SimpleDateFormat("yyyy-MM-dd'T00:00:00'ZZZZZ", Locale.US)
                        .format(Calendar.getInstance().time)
                    viewModel.cancelAutoPay(cardToken, paymentDate)
                },
                cancelText = getString(R.string.scc_auto_pay_warning_negative),
                onCancel = {},
                showImage = true
            )
        }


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

        fun onChooseAmountClicked(view: View) {
            val sccChooseAmountDialog = SccChooseAmountDialog(this@SCCAutoPayFragment)
            val currentFragmentManager: FragmentManager? = childFragmentManager
            // Preselects the current amount type in the dialog.
            sccChooseAmountDialog.selectedAmount = viewModel.amountType
            if (currentFragmentManager != null) {
                val transaction = currentFragmentManager.beginTransaction()
                currentFragmentManager.findFragmentByTag("SccChooseAmountDialog")?.let {
                    transaction.remove(it)
                }

                sccChooseAmountDialog.show(currentFragmentManager, "SccChooseAmountDialog")
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Shows the balance of the first account whose status is NORMAL, RESTRICTED, LOCKED or
            // CLOSE.
            mBinding.amountText.text = getString(
                R.string.scc_available_balance, AmountFormats.formatWithPattern(
                    AccountRepository.AccountCache.accounts?.accounts?.filter {
                        it.accountStatus == AccountStatus.NORMAL.status || it.accountStatus == AccountStatus.RESTRICTED.status || it.accountStatus == AccountStatus.LOCKED.status || it.accountStatus == AccountStatus.CLOSE.status
                    }?.firstOrNull()?.availableBalance, "###,##0.00"
                )
            )

            themeModel.brandColor()?.let { themedColor ->
                var colorString = themedColor
                // "#RRGGBBAA" is reordered to "#AARRGGBB" before parsing
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    // "#RRGGBBAA" is reordered here, e.g. "#11223344" gives colorValue "112233"
                    // and the result "#44112233". Strings of any other length pass through
                    // unchanged, and Color.parseColor throws IllegalArgumentException on a format
                    // it does not accept.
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
