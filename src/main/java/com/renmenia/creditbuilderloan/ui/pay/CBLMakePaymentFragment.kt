/*
 * Runs a credit builder loan payment screen. It reads the loan's payment info from the navigation
 * arguments, loads the paying account through the view model, and lets the user pick an amount
 * option and a date before paying. observeLiveData sends the loaded source account to getSource,
 * which stores the balance and calls updatePaymentState. A payment response fills paymentConfirm
 * and navigates with PaymentConfirmAction. paymentMode picks the amount option, while
 * paymentOption and chosenDate pick the date, and updatePaymentState reads the pay button text
 * that updatePaymentDateViews writes, so the date views must be refreshed before the state is
 * recomputed.
 */
package com.renmenia.creditbuilderloan.ui.pay

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.navArgs
import cblpay.AfterTextChangedAdapter
import cblpay.AmountFocusListener
import cblpay.CBLMakePaymentFragmentArgs
import cblpay.DateSelectedListener
import cblpay.ErrorDialogListener
import cblpay.MoneyMovementViewModel
import cblpay.PaymentClickListener
import cblpay.PaymentConfirmAction
import com.renmenia.creditbuilderloan.model.CBLPaymentConfirm
import com.renmenia.creditbuilderloan.model.CBLPaymentInfo
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.cbl.data.CBLPaymentSource
import com.aldania.networkcorelib.connections.cbl.data.response.CBLPaymentResponse
import xm.CardState
import databinding.FragmentCblMakePaymentBinding
import datepicker.PaymentDatePickerDialog
import com.aldania.baseuilib.basecomponent.LoadingDialog
import util.NavControllerHelper
import service.CblService
import paymentstatus.PaymentStatus
import formatting.AmountFormatUtil as AmountFormatter
import util.SpanUtils
import textutil.StringExtensions
import theme.ThemeManager
import theme.ThemeProvider
import viewmodel.CBLMakePaymentViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

class CBLMakePaymentFragment : MoneyMovementViewModel<CBLMakePaymentViewModel>() {

    override fun getViewModelClass(): Class<CBLMakePaymentViewModel> {
        return CBLMakePaymentViewModel::class.java
    }

    /**
     * Carries paymentInfo and isRefresh, which onViewCreated and the payment observer read.
     */
    val args: CBLMakePaymentFragmentArgs by navArgs()

    @JvmField
    var paymentConfirm: CBLPaymentConfirm? = null

    @JvmField
    var selectedDate: Calendar? = null // null means pay now

    @JvmField
    var chosenDate: Calendar? = null // selected from calendar

    @JvmField
    var callback: LoadingDialog? = null

    @JvmField
    var sessionHelper: CblService? = null

    /**
     * Primary theme color resolved in onCreateView, or 0 if there is no theme provider or color;
     * it tints the highlighted parts of the labels.
     */
    @JvmField
    var accentColor: Int = 0

    @JvmField
    var binding: FragmentCblMakePaymentBinding? = null

    @JvmField
    var paymentInfo: CBLPaymentInfo? = null

    /**
     * Balance of the source account as set by getSource; updatePaymentState treats it as the upper
     * limit for a pay-now amount and falls back to zeroAmount while it is null.
     */
    @JvmField
    var accountBalance: CardState? = null

    @JvmField
    var selectedBackground: Drawable? = null

    /**
     * Fallback for a missing amount, balance or payoff amount in updatePaymentState.
     */
    @JvmField
    val zeroAmount = CardState(0)

    /**
     * Starts at 257, which is the branch in updateAmountOptions that selects the amount-due option
     * and fills in owedAmount.
     */
    @JvmField
    var paymentMode = 257

    @JvmField
    var paymentOption = "item_now" // now/due/scheduled

    /**
     * Cleared in onDestroyView, so when the view is recreated the source account is not reloaded
     * and the amount is not reset to $0.00.
     */
    @JvmField
    var firstLoad = true

    /**
     * Lazy so that getString only runs on first use, once the fragment can resolve resources.
     */
    val brandName: String by lazy {
        getString(R.string.brand_name)
    }

    override fun observeLiveData() {
        // Each emitted payment source goes to getSource, which also recomputes the pay button
        // state.
        val sourceLiveData = viewModel.mPaymentAccountSourceLiveData
        sourceLiveData.observe(viewLifecycleOwner) { paymentSources ->
            getSource(paymentSources)
        }
        val paymentLiveData = viewModel.mPaymentLiveData
        paymentLiveData.observe(
            viewLifecycleOwner
        ) { xmEvent ->
            val data =
                xmEvent.contentIfNotHandled as CBLPaymentResponse?
            if (data != null) {
                // The success flag and refund type are copied into paymentConfirm before
                // navigating, so the next screen sees the result whether the payment succeeded or
                // not.
                val result = data.isResponseSuccessful
                callback?.dismiss()
                if (paymentConfirm != null) {
                    paymentConfirm!!.isPaymentSuccessful = result
                    // A null refundedtype from the response becomes 1.
                    paymentConfirm!!.refundType = data.refundedtype ?: 1
                    if (result) {
                        // Hides the form on success before navigating away.
                        binding?.root?.visibility = View.GONE
                        if (args.isRefresh) {
                            // The empty result under this key is for any listener on the parent
                            // fragment manager; it is only sent when the arguments ask for a
                            // refresh.
                            parentFragmentManager.setFragmentResult(
                                "request_key_loan_detail_refresh",
                                Bundle.EMPTY
                            )
                        }
                    }
                    // Navigation happens on both success and failure; only the flags inside
                    // paymentConfirm differ.
                    NavControllerHelper.findNavController(this).navigate(
                        PaymentConfirmAction(paymentConfirm!!)
                    )
                }
            }
        }
        val errorLiveData = viewModel.mPaymentSourceErrorLiveData
        errorLiveData.observe(viewLifecycleOwner) { gatewayResponseXmEvent ->
            val data = gatewayResponseXmEvent.contentIfNotHandled
            // A null event payload skips the dialog, so the loading state stays as it is.
            if (data != null) {
                hideLoading()
                showAlertDialog(
                    getString(R.string.generic_error_title),
                    getString(R.string.generic_error_msg_prompt),
                    getString(R.string.ok),
                    positiveListener = ErrorDialogListener(this)
                )
            }
        }
    }

    /**
     * Shows the payment source account and its available balance.
     * @param source the account the payment is made from
     */
    private fun getSource(source: CBLPaymentSource) {
        hideLoading()
        // A null account number counts as length 0, so only numbers longer than 4 characters are
        // shown, passed through StringExtensions.lastDigits.
        val length = if (source.accountnumber == null) 0 else source.accountnumber!!.length
        if (length > 4) {
            binding?.fromAccountText?.text = getString(
                R.string.cbl_payment_from_account,
                brandName,
                source.accountnumber?.let { StringExtensions.lastDigits(it) })
        }
        // The balance is stored as a CardState so updatePaymentState can compare it with the
        // entered amount, and the state is refreshed at the end because the limit has just
        // changed.
        accountBalance = NavControllerHelper.toAmount(source.balance)
        binding?.availableBalanceText?.text = getString(
            R.string.cbl_payment_available_balance,
            AmountFormatter.format(source.balance, "###,##0.00")
        )
        updatePaymentState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCblMakePaymentBinding.inflate(
            inflater,
            container,
            false
        )
        if (binding != null) {
            binding!!.lifecycleOwner = viewLifecycleOwner
            // The cast to ThemeProvider throws if the current provider is of another type.
            binding!!.setThemeProvider(ThemeManager.instance.currentProvider() as ThemeProvider)
            val themeProvider = binding!!.themeProvider
            // Any null along the theme, color or lookup path leaves accentColor at 0.
            accentColor = if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.primary) ?: 0 else 0
            binding!!.setViewModel(viewModel)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        firstLoad = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CblMakePayment))
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The payment info from the arguments also goes into the view model's live data, which the
        // bound layout can read through setViewModel.
        paymentInfo = args.paymentInfo
        if (paymentInfo != null) {
            viewModel.mGetPaymentInfoLiveData.value = paymentInfo
            val dateString = viewModel.formatDate(paymentInfo!!.payDueDate)
            // PAID_2 disables the pay button, PASDUE_1 shows the past-due text in the theme's
            // error color, and any other status shows the formatted due date in the theme's black,
            // with the color falling back to 0.
            when (paymentInfo!!.paymentStatus) {
                PaymentStatus.PAID_2 -> {
                    binding?.dueDateText?.text = getString(R.string.payment_no_needed)
                    binding?.payButton?.isEnabled = false
                }

                PaymentStatus.PASDUE_1 -> {
                    val themeProvider = binding?.themeProvider
                    val color = themeProvider?.getColor(themeProvider.currentTheme()?.color?.error) ?: 0
                    binding?.dueDateText?.text = SpanUtils.createSpan(
                        getString(R.string.payment_past_due),
                        getString(R.string.payment_past_due),
                        color,
                        textStyle = 1
                    )
                }

                else -> {
                    val themeProvider = binding?.themeProvider
                    val color = themeProvider?.getColor(themeProvider.currentTheme()?.color?.black) ?: 0
                    binding?.dueDateText?.text = SpanUtils.createSpan(
                        dateString,
                        getString(R.string.cbl_payment_due_by, dateString),
                        color,
                        textStyle = 1
                    )
                }
            }
        }
        // Navigation back does not return here, so the setup below still runs; the later code
        // reads paymentInfo only through null-safe calls.
        if (paymentInfo == null) {
            this.navigateBack()
        }
        // The source account is loaded only on the first view creation; the loading indicator
        // shown here is hidden by getSource or the error observer.
        if (firstLoad) {
            showLoading()
            viewModel.loadPaymentSource()
        }
        if (binding != null) {
            val moneyInputField = binding!!.amountInput
            if (moneyInputField != null) {
                // Centering is applied every time the view is created, but the $0.00 text only on
                // the first load.
                moneyInputField.mEditTextView.gravity = Gravity.CENTER
            }
            if (moneyInputField != null && firstLoad) {
                moneyInputField.mEditTextView.setText("\$0.00")
            }
        }
        val paymentLabel = binding?.chooseAmountLabel
        paymentLabel?.text = SpanUtils.createSpan(
            getString(R.string.cbl_payment_choose_amount_label_span),
            getString(R.string.cbl_payment_choose_amount_label),
            accentColor
        )
        val context : Context = requireContext()
        // Must be loaded before updateAmountOptions, which assigns it as the selected option's
        // background.
        selectedBackground =
            ContextCompat.getDrawable(
                context, R.drawable.shape_blue_selected_background
            )
        // Sets the pay button text first, because updatePaymentState later compares that text with
        // pay_now_title.
        updatePaymentDateViews()
        // With the default paymentMode of 257, this replaces the $0.00 text with the formatted
        // owedAmount.
        updateAmountOptions()
        val moneyInputField = binding?.amountInput
        if (moneyInputField != null) {
            moneyInputField.mEditTextView.addTextChangedListener(AfterTextChangedAdapter(this))
            moneyInputField.mEditTextView.setOnFocusChangeListener(AmountFocusListener(0, moneyInputField, this))
        }
        // Each clickable view gets a PaymentClickListener that differs only in the index passed, 0
        // through 5.
        binding?.amountDueOption?.setOnClickListener(PaymentClickListener(this, 0))
        binding?.payoffOption?.setOnClickListener(PaymentClickListener(this, 1))
        binding?.chooseAmountLabel?.setOnClickListener(PaymentClickListener(this, 2))
        binding?.paymentDescText?.setOnClickListener(PaymentClickListener(this, 3))
        binding?.paymentDateText?.setOnClickListener(PaymentClickListener(this, 4))
        binding?.payButton?.setOnClickListener(PaymentClickListener(this, 5))
    }

    /**
     * Returns the sign of today compared with endDate, with both set to midnight first; a positive
     * value means today is after the end date, 0 means the same day, and a missing endDate gives
     * -1.
     */
    fun compareTodayWithEndDate(): Int {
        // The clone keeps endDate's own time zone, while aCal uses the default one, so each is
        // truncated to midnight in its own zone.
        val nowDate = paymentInfo?.endDate?.clone() as? Calendar ?: return -1
        nowDate[Calendar.HOUR_OF_DAY] = 0
        nowDate[Calendar.MINUTE] = 0
        nowDate[Calendar.SECOND] = 0
        nowDate[Calendar.MILLISECOND] = 0
        val aCal = Calendar.getInstance()
        aCal[Calendar.HOUR_OF_DAY] = 0
        aCal[Calendar.MINUTE] = 0
        aCal[Calendar.SECOND] = 0
        aCal[Calendar.MILLISECOND] = 0
        return aCal.compareTo(nowDate)
    }

    fun updateAmountOptions() {
        // 257 selects the amount-due option with owedAmount and 258 selects the payoff option with
        // prePayAmount, and both clear focus and hide the keyboard after writing the text. Any
        // other mode clears both highlights and leaves the typed amount alone.
        when (paymentMode) {
            257 -> {
                binding?.amountDueOption?.background = selectedBackground
                binding?.payoffOption?.background = null
                binding?.amountInput?.setText(
                    AmountFormatter.format(
                        paymentInfo?.owedAmount,
                        "###,##0.00"
                    )
                )
                binding?.amountInput?.clearFocus()
                hideKeyboard()
            }

            258 -> {
                binding?.amountDueOption?.background = null
                binding?.payoffOption?.background = selectedBackground
                binding?.amountInput?.setText(
                    AmountFormatter.format(
                        paymentInfo?.prePayAmount,
                        "###,##0.00"
                    )
                )
                binding?.amountInput?.clearFocus()
                hideKeyboard()
            }

            else -> {
                binding?.amountDueOption?.background = null
                binding?.payoffOption?.background = null
            }
        }
    }

    fun updatePaymentState() {
        // An empty or missing input counts as zeroAmount.
        val finalAmount = binding?.amountInput?.getFinalAmount() ?: zeroAmount
        val amountOwed = paymentInfo?.prePayAmount ?: zeroAmount
        val availableBalance = accountBalance ?: zeroAmount
        // The limit equals the available balance, so for example a balance of 50.00 with an
        // entered 60.00 disables the button when paying now.
        val paymentAmountLimit = availableBalance
        // Now versus scheduled is read from the button text rather than from paymentOption or
        // selectedDate.
        val isNow =
            binding?.payButton?.text == getString(R.string.pay_now_title)
        binding?.paymentDescText?.visibility = View.VISIBLE
        // The balance check applies only to pay-now payments; a scheduled 60.00 against a 50.00
        // balance moves on to the per-mode checks below.
        if (isNow && finalAmount.compareTo(paymentAmountLimit) > 0) {
            binding?.payButton?.isEnabled = false
            val themeProvider = binding?.themeProvider
            val errorColor = (if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.error) else 0) ?: 0
            binding?.paymentDescText?.setTextColor(errorColor)
            binding?.paymentDescText?.text = SpanUtils.createSpan(getString(R.string.cbl_payment_desc_span), getString(R.string.cbl_payment_insufficient_balance_desc, brandName), accentColor)
        } else {
            when (paymentMode) {
                256 -> {
                    // In mode 256 the limit is prePayAmount, not owedAmount; for example, 120.00
                    // against a prePayAmount of 100.00 disables the button. The check relies on
                    // compareTo returning exactly 1.
                    if (finalAmount.compareTo(amountOwed) == 1) {
                        binding?.payButton?.isEnabled = false
                        val themeProvider = binding?.themeProvider
                        val errorColor = (if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.error) else 0) ?: 0
                        binding?.paymentDescText?.setTextColor(errorColor)
                        binding?.paymentDescText?.text = SpanUtils.createSpan(getString(R.string.cbl_payment_desc_span), getString(R.string.cbl_payment_less_desc), accentColor)
                    } else {
                        // Otherwise whether the button is enabled is left to the view model's
                        // isValidAmount, checked against prePayAmount.
                        binding?.payButton?.isEnabled = viewModel.isValidAmount(finalAmount, paymentInfo?.prePayAmount)
                        val themeProvider = binding?.themeProvider
                        val contentColor = (if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.grey7) else 0) ?: 0
                        binding?.paymentDescText?.setTextColor(contentColor)
                        binding?.paymentDescText?.text = SpanUtils.createSpan(getString(R.string.cbl_payment_desc_span), getString(R.string.cbl_payment_default_desc), accentColor)
                    }
                }

                257 -> {
                    binding?.payButton?.isEnabled = viewModel.isValidAmount(finalAmount, paymentInfo?.prePayAmount)
                    val themeProvider = binding?.themeProvider
                    val contentColor = (if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.grey7) else 0) ?: 0
                    binding?.paymentDescText?.setTextColor(contentColor)
                    binding?.paymentDescText?.text = SpanUtils.createSpan(getString(R.string.cbl_payment_desc_span), getString(R.string.cbl_payment_owed_desc), accentColor)
                }

                258 -> {
                    binding?.payButton?.isEnabled = viewModel.isValidAmount(finalAmount, paymentInfo?.prePayAmount)
                    // Once today is past the loan's end date the description is hidden and the
                    // method returns early, after the button state has already been set.
                    if (compareTodayWithEndDate() > 0) {
                        binding?.paymentDescText?.visibility = View.INVISIBLE
                        return
                    }
                    val themeProvider = binding?.themeProvider
                    val contentColor = (if (themeProvider != null) themeProvider.getColor(themeProvider.currentTheme()?.color?.grey7) else 0) ?: 0
                    val payAmount = AmountFormatter.format(
                        paymentInfo?.prePayFee,
                        "###,##0.00"
                    )
                    // Drops a zero cents part, so a fee formatted as 25.00 shows as 25, while
                    // 25.50 stays 25.50.
                    val prePayFee = payAmount.replace(".00", "")
                    binding?.paymentDescText?.setTextColor(contentColor)
                    binding?.paymentDescText?.text = SpanUtils.createSpan(getString(R.string.cbl_payment_desc_span), getString(R.string.cbl_payment_pre_pay_desc, prePayFee), accentColor)
                }
            }
        }
    }

    fun updatePaymentDateViews() {
        when (paymentOption) {
            "item_now" -> {
                binding?.payButton?.text = getString(R.string.pay_now_title)
                binding?.paymentDateText?.text = getString(R.string.cbl_now)
            }

            "item_due_date" -> {
                val dueDate = paymentInfo?.payDueDate
                // The due date counts as today only when day of month, month and year all match
                // the current calendar, each read in its own calendar's time zone.
                val isTodayDue = if (dueDate != null) {
                    val today = Calendar.getInstance()
                    dueDate[Calendar.DAY_OF_MONTH] == today[Calendar.DAY_OF_MONTH] && dueDate[Calendar.MONTH] == today[Calendar.MONTH] && dueDate[Calendar.YEAR] == today[Calendar.YEAR]
                } else {
                    false
                }
                if (isTodayDue) {
                    binding?.payButton?.text = getString(R.string.pay_now_title)
                    binding?.paymentDateText?.text = getString(R.string.cbl_now)
                    // A due date of today is treated as pay now, so selectedDate is cleared;
                    // otherwise the due date becomes the scheduled date.
                    selectedDate = null
                } else {
                    binding?.payButton?.text = getString(R.string.cbl_schedule_payment)
                    binding?.paymentDateText?.text = viewModel.formatDate(paymentInfo?.payDueDate)
                    selectedDate = paymentInfo?.payDueDate
                }
            }

            else -> {
                // Copy of the chosen date in the default time zone
                val calendar = chosenDate?.let { chosen ->
                    Calendar.getInstance().apply { time = chosen.time }
                }
                if (calendar != null) {
                    val timeZone = calendar.timeZone
                    val sdf: DateFormat =
                        SimpleDateFormat("MMM d, yyyy", Locale.US)
                    sdf.timeZone = timeZone
                    val dateStr = sdf.format(calendar.time)
                    var future = false
                    val now = Calendar.getInstance()
                    // The local flag is set when the chosen day is today, which switches the
                    // button back to pay now; selectedDate is not touched in this branch.
                    if (calendar[Calendar.DAY_OF_MONTH] == now[Calendar.DAY_OF_MONTH] && calendar[Calendar.MONTH] == now[Calendar.MONTH] && calendar[Calendar.YEAR] == now[Calendar.YEAR]) {
                        future = true
                    }
                    if (future) {
                        binding?.payButton?.text = getString(R.string.pay_now_title)
                        binding?.paymentDateText?.text = getString(R.string.cbl_now)
                    } else {
                        binding?.payButton?.text = getString(R.string.cbl_schedule_payment)
                        binding?.paymentDateText?.text = dateStr
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val UNSET_CODE: Int = 0

        /**
         * Opens the payment date picker, with the due date and the end date taken in Pacific time.
         */
        @JvmStatic
        fun showDatePicker(fragment: CBLMakePaymentFragment) {
            // Fallback of the current moment, used for both the start and the end of the picker
            // range when the matching date is missing.
            val defaultDate = Calendar.getInstance()
            val payInfo = fragment.paymentInfo
            val dueAmount = payInfo?.owedAmount
            val minimumPayment = payInfo?.monthlyPayAmount
            // The due date is copied into a Pacific-time calendar, so the picker's start date
            // carries that time zone.
            val startDate = payInfo?.payDueDate?.let { due ->
                Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply { time = due.time }
            } ?: defaultDate
            // When today is already past the end date, the end of the range is pushed out by
            // gracePeriod days, or by 7 days when gracePeriod is null; for example, a gracePeriod
            // of 3 moves the end 3 days later.
            val endDate: Calendar? = if (fragment.compareTodayWithEndDate() > 0) {
                fragment.paymentInfo?.endDate?.let { end ->
                    Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply {
                        time = end.time
                        add(Calendar.DAY_OF_MONTH, fragment.paymentInfo?.gracePeriod ?: 7)
                    }
                }
            } else {
                fragment.paymentInfo?.endDate?.let { end ->
                    Calendar.getInstance(TimeZone.getTimeZone("America/Los_Angeles")).apply { time = end.time }
                }
            }
            // The previously chosen date is passed back in so the picker can reopen on it, and
            // DateSelectedListener receives the new choice for this fragment.
            PaymentDatePickerDialog(
                dueAmount,
                minimumPayment,
                startDate,
                endDate ?: defaultDate,
                fragment.chosenDate,
                DateSelectedListener(fragment)
            ).display(fragment.childFragmentManager)
        }
    }
}
