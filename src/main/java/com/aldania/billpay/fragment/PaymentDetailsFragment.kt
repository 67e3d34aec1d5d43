/*
 * Shows one bill payment's details. Depending on the integer detail type in the arguments, the
 * user can view it, edit it or confirm it. Types 1 and 2 load the payment from the view model by
 * identifier. Types 3 and 4 show the passed PayeeWithPaymentData through presentPaymentDetail, let
 * the user pick a frequency and dates in dialogs, and submit a MakePaymentRequest built from the
 * view model's LiveData. A type 1 screen offers an edit menu item that reopens this flow as type 4
 * with the loaded payment converted. The chosen frequency code and the date dialog's day offset
 * live in fragment fields, and reading scheduleTitle rewrites that offset.
 */
package com.aldania.billpay.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.extension.TextLabelWithEditView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.PayeeWithPaymentData
import com.aldania.networkcorelib.connections.billpay.data.BillPayment
import com.aldania.networkcorelib.connections.billpay.data.FrequencyTypeStatus
import com.aldania.networkcorelib.connections.billpay.data.MakePaymentRequest
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.Locale
import service.BillPayService
import databinding.FragmentPaymentDetailBinding
import dialog.ProgressDialog
import dialog.DateSelectionDialog
import analytics.ReportTracker
import analytics.ReportHelper
import base.BaseViewModelFragment
import base.PaymentDetailObserver
import base.PaymentNoteFilter
import util.MoneyFormatter
import util.AmountFormatUtil
import util.AmountInputFilter
import util.DateFormatter
import shared.SharedBillPayViewModel
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.PaymentDetailViewModel
import formatter.PaymentDateFormatter
import formatter.FrequencyLabelFormatter

class PaymentDetailsFragment  : BaseViewModelFragment<PaymentDetailViewModel>() {
    private lateinit var fragmentPaymentDetailBinding :FragmentPaymentDetailBinding
    /**
     * Built with this fragment when the instance is constructed; used here only for the screen
     * title and for the time zone handed to presentPaymentDetail.
     */
    var billPayService : BillPayService = BillPayService(this)
    private val TAG = PaymentDetailsFragment::class.java.simpleName

    private val layoutResId = 16

    /**
     * Selects the screen mode: 1 and 2 show a loaded payment with the amount locked, 3 submits
     * through submitOneTime, and 4 submits through submitRecurring. A missing argument reads as 0.
     */
    private var paymentDetailType = 0
    /**
     * Read from the arguments for types 1 and 2; toPayeeWithPaymentData copies it into the payload
     * that a later type 4 screen submits with.
     */
    private var paymentIdentifier : String = ""
    private var payeeType : String = ""
    /**
     * Maps each frequency label to its request code; LinkedHashMap keeps insertion order, so
     * showStrings lists labels in the order showFrequencyOptions puts them.
     */
    private lateinit var hashMap : LinkedHashMap<String, Int>
    /**
     * Labels shown in the frequency dialog; once initialized it also marks that
     * showFrequencyOptions already ran, which onResume checks.
     */
    private lateinit var showStrings : Array<String>
    private var selectedFrequencyIndex :Int = 0
    /**
     * Numeric code sent as the request's frequencyType; the value 1 also drives oneTimePayment,
     * the report name and the one-time branch of scheduleTitle.
     */
    private var frequencyType :Int = 0
    /**
     * Forwarded unchanged into the type 4 navigation bundle.
     */
    private var successType : String = ""

    private var payeeData : PayeeWithPaymentData = PayeeWithPaymentData()

    private var reportHelper: ReportHelper? = null
    private lateinit var shareViewModel: SharedBillPayViewModel
    /**
     * Passed to the date dialog; starts at -2 and is replaced by the negated holiday count each
     * time scheduleTitle matches a Merchant or Person payee.
     */
    private var daysOffset: Int = -2

    private var reportTracker: ReportTracker? = null

    override fun getLayoutResId() :Int{
        return layoutResId
    }

    override fun getViewModelClass(): Class<PaymentDetailViewModel> {
        return PaymentDetailViewModel::class.java
    }

    /**
     * Registers one PaymentDetailObserver per LiveData, each with a distinct index from 0 to 4,
     * all bound to the view lifecycle so they stop with the view.
     */
    private fun PaymentDetailViewModel.observeObserver() {
        paymentDetail.observe(viewLifecycleOwner, PaymentDetailObserver(this@PaymentDetailsFragment, 0))
        editPayment.observe(viewLifecycleOwner, PaymentDetailObserver(this@PaymentDetailsFragment, 1))
        submitPayment.observe(viewLifecycleOwner, PaymentDetailObserver(this@PaymentDetailsFragment, 2))
        deleteStatus.observe(viewLifecycleOwner, PaymentDetailObserver(this@PaymentDetailsFragment, 3))
        holidayStatusLiveData.observe(viewLifecycleOwner, PaymentDetailObserver(this@PaymentDetailsFragment, 4))
    }

    override fun initData() {
        val args = arguments
        this.paymentDetailType = args?.getInt("intent_payment_detail_type") ?: 0
        // Holiday data is requested for the current year only in the modes that open the date
        // dialog, and only when the activity-scoped model does not report it loaded.
        // shareViewModel is assigned in onCreateView, so this must run after it or the lateinit
        // access throws.
        if (paymentDetailType == 3 || paymentDetailType == 4) {
            if (shareViewModel.isHolidayLoaded.value != true) {
                val year = Calendar.getInstance().get(Calendar.YEAR)
                val current = viewModel
                current.callHolidaysApi(year)
                current.callHolidaysNextApi(year)
            }
        }
        if (paymentDetailType == 3) {
            // Type 3 starts with a one-time schedule report marked attempted; picking a recurring
            // frequency later replaces this tracker.
            reportTracker = ReportTracker(Report.Name("OnetimePayment_Schedule"))
            reportTracker!!.set(Report.EventKey.AttemptedKey(), java.lang.String.valueOf(true))
        }

    }

    override fun observeViewModel() {
        viewModel.observeObserver()
    }
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_payment_edit, menu)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        fragmentPaymentDetailBinding = FragmentPaymentDetailBinding.inflate(inflater, container, false)
        // The cast throws if the current theme value is not a ThemeProvider.
        fragmentPaymentDetailBinding.themeProvider = ThemeManager.currentTheme.value as ThemeProvider
        fragmentPaymentDetailBinding.lifecycleOwner = viewLifecycleOwner
        fragmentPaymentDetailBinding.handler = this
        fragmentPaymentDetailBinding.viewModel = viewModel
        // Obtained from the activity's ViewModelProvider, so other fragments of the same activity
        // share its holiday data and counts.
        shareViewModel = ViewModelProvider(activity as FragmentActivity).get(SharedBillPayViewModel::class.java)
        ViewUtils.tag(fragmentPaymentDetailBinding.root , TAG)
        return fragmentPaymentDetailBinding.root
    }


    override fun onOptionsItemSelected(item: MenuItem):Boolean {
        return when (item.itemId) {
            R.id.view_biller_edit -> {
                submitPayment()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


    override fun onResume() {
        super.onResume()

        val args =arguments
        // Re-read on every resume, so the mode follows the current arguments.
        paymentDetailType = args?.getInt("intent_payment_detail_type") ?: 0
        // Assigning the array replaces any filters the view already had; both filters apply in
        // every mode.
        fragmentPaymentDetailBinding.amountInput.originEditText.filters = arrayOf(AmountInputFilter(), PaymentNoteFilter())
        if (paymentDetailType == 1 || paymentDetailType == 2) {
            // Dropping the key listener makes the amount read-only in the loaded modes while still
            // showing the text, ellipsized at the end.
            fragmentPaymentDetailBinding.amountInput.originEditText.keyListener = null
            fragmentPaymentDetailBinding.amountInput.originEditText.ellipsize = TextUtils.TruncateAt.END
            fragmentPaymentDetailBinding.amountInput.originEditText.includeFontPadding = false
        }

        // Copies holidays into this screen's view model only when the shared model reports them
        // loaded; otherwise the existing list stays.
        if(shareViewModel.isHolidayLoaded.value ==true){
            viewModel.holidayCalendars =shareViewModel.holidays.value ?: ArrayList()
        }

        if (arguments?.getSerializable("intent_payment_detail") != null) {
            payeeData = arguments?.getSerializable("intent_payment_detail") as PayeeWithPaymentData
        }
        successType = arguments?.getString("intent_payment_success_type") ?: ""
        // Only type 1 gets the edit menu, whose item calls submitPayment.
        setHasOptionsMenu(paymentDetailType == 1)

        // Types 1 and 2 load the payment from the server. The other types present the data passed
        // in the arguments once, keeping later edits across resumes.
        if(paymentDetailType == 1 || paymentDetailType == 2) {
            val paymentIdentify = arguments?.getString("intent_bill_pay_item_identify", "")?: ""
            paymentIdentifier = paymentIdentify
            viewModel.loadPaymentDetail(paymentIdentifier)
        } else if (!::showStrings.isInitialized) {
            showFrequencyOptions(payeeData, billPayService.getTimeZone() ?: "")
        }

        if(paymentDetailType == 3) {
            billPayService.setTitle(getString(R.string.payment_details_confirm_title), true)
        } else {
            billPayService.setTitle(getString(R.string.payment_details_title), true)
        }

    }

    /**
     * Handles clicks on the frequency and delivery date fields; any other view id does nothing.
     * The view must be non-null, or the !! throws.
     */
    val listener: TextLabelWithEditView.ItemClickListener = object : TextLabelWithEditView.ItemClickListener {
        override fun onItemClick(view: View?, text: String?) {
            val id = view!!.id
            if (id == fragmentPaymentDetailBinding.frequencyInput.id) {
                //dailog frequency view
                selectedFrequencyIndex = showStrings.indexOf(text)

                // Preselects the label currently shown; indexOf gives -1 when the text is not
                // among showStrings. The first run block returns a ProgressDialog, which the
                // second run shows with the builder's fragment manager.
                ProgressDialog.Builder(parentFragmentManager).run {
                    items = showStrings
                    this.selectedIndex = selectedFrequencyIndex
                    listener =object :ProgressDialog.OnItemSelectedListener {
                        override fun onItemSelected(progressDialog: ProgressDialog, selectedPosition: Int) {
                            selectedFrequencyIndex = selectedPosition
                            // The label is posted, so it arrives later on the main thread, while
                            // the code below changes at once. A label missing from hashMap keeps
                            // the previous code.
                            viewModel.frequencyLabel.postValue(showStrings[selectedPosition])
                            //save current choice frequency type
                            frequencyType = hashMap[showStrings[selectedPosition]] ?: frequencyType
                            // Re-reading scheduleTitle refreshes the delivery note and daysOffset
                            // for the new frequency. For example, a Merchant payee switched to one
                            // time with holidayCount 2 ends with daysOffset -2.
                            viewModel.payeeDaysText.value = scheduleTitle
                            // Only type 3 reports; code 1 picks the one-time report name, and
                            // every other code picks the recurring one.
                            if (paymentDetailType == 3) {
                                if (frequencyType == 1) {
                                    reportTracker = ReportTracker(Report.Name("OnetimePayment_Schedule"))
                                } else {
                                    reportTracker = ReportTracker(Report.Name("RecurringPayment_Schedule"))
                                }
                                reportTracker!!.set(Report.EventKey.AttemptedKey(), java.lang.String.valueOf(true))
                            }
                        }
                    }
                    ProgressDialog(this)
                }.run {
                    show(builder.fragmentManager, ProgressDialog::class.java.simpleName)
                }

            } else if (id == fragmentPaymentDetailBinding.deliveryDateInput.id) {
                //date picker
                var dateSelect = viewModel.deliveryDateText.value
                val vv =getString(R.string.payment_detail_select)
                // The placeholder text and null both mean no delivery date is chosen, so the
                // dialog gets an empty selection.
                if (dateSelect == vv||dateSelect ==null ) {
                    dateSelect = ""
                }

                DateSelectionDialog.Builder(parentFragmentManager).run {
                    holidays = viewModel.holidayCalendars
                    sendOnDate = viewModel.paymentDateText.value ?: ""
                    selectedDate = dateSelect
                    // Uses the offset left by the latest scheduleTitle read.
                    daysOffset =this@PaymentDetailsFragment.daysOffset
                    listener= object:DateSelectionDialog.OnDatesSelectedListener {
                        override fun onDatesSelected(dialog: DateSelectionDialog?, deliverDate: String, sendOnDate: String, sendOneTimeWithTimeZone: String) {
                            viewModel.paymentDateText.value = sendOnDate

                            // Only a pair of non-empty dates replaces the placeholder; if either
                            // is empty, the field reverts to the select text.
                            viewModel.deliveryDateText.value = if (deliverDate.isNotEmpty() && sendOnDate.isNotEmpty()) {
                                deliverDate
                            } else {
                                getString(R.string.payment_detail_select)
                            }
                            // True only when both dates are present and isDateValid holds false; a
                            // null isDateValid also gives false.
                            viewModel.isPaymentUpdate.value = deliverDate.isNotEmpty() && sendOnDate.isNotEmpty() && viewModel.isDateValid.value == false
                        }
                    }
                    DateSelectionDialog(this)
                }.run {
                    show(builder.fragmentManager, DateSelectionDialog::class.java.simpleName)
                }
            }
        }
    }

    /**
     * Converts the loaded BillPayment into the argument payload for the type 4 screen. Null
     * strings become empty, a null frequency becomes one time, and the identifier comes from this
     * fragment rather than from the payment.
     */
    private fun toPayeeWithPaymentData(payment: BillPayment): PayeeWithPaymentData {
        return PayeeWithPaymentData().apply {
            accountnumber = payment.accountnumber ?: ""
            amount = payment.amount
            confirmationNumber = payment.confirmationNumber ?: ""
            deliveryDate = payment.deliveryDate ?: ""
            frequencyType =payment.frequencyType ?: FrequencyTypeStatus.FREQUENCY_ONE_TIME

            // Notes longer than 99 characters are cut to their first 100; for example, 150
            // characters become 100. An empty note leaves the payload's default note in place.
            if (payment.note.isNotEmpty() && payment.note.length > 99) {
                note = payment.note.substring(0, 100)
            } else if (payment.note.isNotEmpty()) {
                note = payment.note
            }

            paymentMemo =payment.paymentMemo
            payeeIdentifier = payment.payeeIdentifier
            payeeName = payment.payeeName ?: ""
            paymentDate = payment.paymentDate ?: ""
            paymentEndDate = payment.paymentEndDate
            paymentStartDate = payment.paymentStartDate ?: ""
            paymentIdentifier = this@PaymentDetailsFragment.paymentIdentifier
            payeeType = payment.payeetype
        }
    }


    /**
     * Builds the label-to-code table from localized strings and drops the one-time entry for type
     * 4, so that mode's dialog never offers it. It then presents the payee data. It runs once per
     * fragment instance, from onResume, for types other than 1 and 2.
     */
    private fun showFrequencyOptions(payeeData: PayeeWithPaymentData, timeZone: String) {
        val context = requireContext()
        hashMap = LinkedHashMap<String, Int>().apply {
            put(context.getString(R.string.payment_frequency_one_time), 1)
            put(context.getString(R.string.payment_frequency_weekly), 2)
            put(context.getString(R.string.payment_frequency_every_two_weeks), 3)
            put(context.getString(R.string.payment_frequency_every_four_weeks), 4)
            put(context.getString(R.string.payment_frequency_monthly), 6)
            put(context.getString(R.string.payment_frequency_every_three_months), 9)
            put(context.getString(R.string.payment_frequency_every_six_months), 10)
            put(context.getString(R.string.payment_frequency_annually), 11)
        }
        if (paymentDetailType == 4) {
            hashMap.remove(getString(R.string.payment_frequency_one_time))
        }

        showStrings = hashMap.keys.toTypedArray()
        viewModel.presentPaymentDetail(payeeData, paymentDetailType, getString(R.string.payment_detail_select), timeZone)
    }



    /**
     * Fills the view model from payeeData. Values assigned through value apply at once, while
     * postValue ones arrive later on the main thread. Edit mode is on for types 3 and 4, and type
     * 3 shows the select placeholder instead of the stored delivery date.
     */
    private fun PaymentDetailViewModel.presentPaymentDetail(payeeData: PayeeWithPaymentData, detailType: Int, deliveryDateTitle: String, timeZone: String) {
        payeeName.postValue(payeeData.payeeName)
        isEditMode.value = detailType == 3 || detailType == 4
        isPaymentUpdate.value = detailType == 4
        this.detailType.value = detailType
        payeeNote.value = payeeData.note

        payeeNoteEmpty.value = payeeData.note.isNullOrEmpty()
        this.timeZone.postValue(timeZone)

        paymentDateText.postValue(PaymentDateFormatter.formatForDisplay(payeeData.paymentDate))
        deliveryDateText.postValue(if (detailType == 3) deliveryDateTitle else PaymentDateFormatter.formatForDisplay(payeeData.deliveryDate))
        deliveryDateRaw.postValue(PaymentDateFormatter.formatForDisplay(payeeData.deliveryDate))
        amountText.value = AmountFormatUtil.formatAmount(payeeData.amount)
        this@PaymentDetailsFragment.payeeType = payeeData.payeeType

        // unknown frequency defaults to one time when adding a payment
        this@PaymentDetailsFragment.frequencyType = when (payeeData.frequencyType ?: FrequencyTypeStatus.FREQUENCY_INVALID) {
            FrequencyTypeStatus.FREQUENCY_ONE_TIME -> 1
            FrequencyTypeStatus.FREQUENCY_WEEKLY -> 2
            FrequencyTypeStatus.FREQUENCY_EVERY_TWO_WEEKS -> 3
            FrequencyTypeStatus.FREQUENCY_EVERY_FOUR_WEEKS -> 4
            FrequencyTypeStatus.FREQUENCY_MONTHLY -> 6
            FrequencyTypeStatus.FREQUENCY_EVERY_THREE_MONTHS -> 9
            FrequencyTypeStatus.FREQUENCY_EVERY_SIX_MONTHS -> 10
            FrequencyTypeStatus.FREQUENCY_ANNUALLY -> 11
            else -> if (detailType == 3) 1 else 0
        }
        frequencyLabel.postValue(FrequencyLabelFormatter.getLabel(this@PaymentDetailsFragment.requireContext(),  payeeData.frequencyType?: FrequencyTypeStatus.FREQUENCY_INVALID, detailType))
        // Frequency is locked for modes 1 and 2 and for a type 4 payment whose code is 1; a type 4
        // monthly payment stays editable.
        isFrequencyEnabled.postValue(!(detailType == 1 ||
                detailType == 2 ||
                (detailType == 4 && this@PaymentDetailsFragment.frequencyType == 1)))
        // Read after payeeType and frequencyType are set above, so the title and daysOffset match
        // this payment.
        payeeDaysText.value = scheduleTitle
    }

    /**
     * Getter with a side effect: besides choosing the delivery text, it sets daysOffset to the
     * negated holiday count. payeeType is matched case-insensitively against Merchant and Person.
     * Merchant uses holidayCount with separate one-time and recurring texts, Person uses
     * personHolidayCount, a missing count counts as 0, and any other type returns an empty string
     * and leaves daysOffset unchanged.
     */
    private val scheduleTitle: String
        get() {
            return if (payeeType.uppercase(Locale.ROOT) == "Merchant".uppercase(Locale.ROOT) && frequencyType == 1) {
                daysOffset = -1 * (shareViewModel.holidayCount.value ?:0)
                getString(R.string.payment_deliver_schedule_global_one_time_days, DateFormatter.formatDays(shareViewModel.holidayCount.value ?:0))
            } else if (payeeType.uppercase(Locale.ROOT) == "Merchant".uppercase(Locale.ROOT)) {
                daysOffset = -1 * (shareViewModel.holidayCount.value ?: 0)
                getString(R.string.payment_deliver_schedule_global_during_days, DateFormatter.formatDays( shareViewModel.holidayCount.value ?:0))
            } else if (payeeType.uppercase(Locale.ROOT) == "Person".uppercase(Locale.ROOT)) {
                daysOffset = -1 * (shareViewModel.personHolidayCount.value ?: 0)
                getString(R.string.payment_deliver_schedule_no_global_during_days, DateFormatter.formatDays( shareViewModel.personHolidayCount.value ?:0))
            } else {
                ""
            }
        }


    /**
     * Reads the current view model values into a request. PaymentDateFormatter turns the dates
     * back from display form, and the end date is always sent empty.
     */
    private fun buildMakePaymentRequest(): MakePaymentRequest {
        return MakePaymentRequest().apply {
            frequencyType = this@PaymentDetailsFragment.frequencyType.toString()
            val paymentDateString = viewModel.paymentDateText.value ?: ""
            paymentDate = PaymentDateFormatter.formatForRequest(paymentDateString)

            paymentEndDate = ""
            val deliveryDateString = viewModel.deliveryDateText.value ?: ""
            deliveryDateTitle = PaymentDateFormatter.formatForRequest(deliveryDateString)

            // Type 4 sends the note as it is, type 3 turns an empty note into null, and other
            // types leave the note unset.
            if(paymentDetailType == 4){
                note = viewModel.payeeNote.value
            } else if(paymentDetailType == 3){
                note = if (viewModel.payeeNote.value?.isEmpty() == true) null else viewModel.payeeNote.value
            }

            // The displayed amount text is parsed back to a number and sent in its string form.
            amount = viewModel.amountText.value?.let { amountText -> MoneyFormatter.parseAmount(amountText) }.toString()

            if (paymentDetailType == 3) {
                // Only type 3 sets the payee identifier; type 4 passes the payment identifier to
                // submitRecurring instead.
                payeeIdentifier = payeeData.payeeIdentifier
            }
            frequencyTitle = viewModel.frequencyLabel.value.toString()
            oneTimePayment = this@PaymentDetailsFragment.frequencyType == 1
            paymentUpdate = paymentDetailType == 4
            payeeName = viewModel.payeeName.value ?: ""
        }
    }

    /**
     * Called from the edit menu for type 1. Type 1 navigates to the amount input with mode 4 and
     * the loaded payment converted, carrying successType along. Types 3 and 4 send the built
     * request through the view model, and other types do nothing.
     */
    fun submitPayment() {
        if(paymentDetailType == 1) {
            findNavController().navigate(R.id.to_payment_amount_input, bundleOf(
                "intent_payment_detail_type" to 4,
                "intent_payment_detail" to toPayeeWithPaymentData(viewModel.paymentDetailResponse.payment)  ,
                "intent_payment_success_type" to successType,
                "BillPaymentChangedReportingEvent.Constants.bundleKey" to null,
            ), null)

        }

        if (paymentDetailType == 3) {
            viewModel.submitOneTime(buildMakePaymentRequest())
        } else if (paymentDetailType == 4) {
            viewModel.submitRecurring(payeeData.paymentIdentifier, buildMakePaymentRequest())
        }
    }
}
