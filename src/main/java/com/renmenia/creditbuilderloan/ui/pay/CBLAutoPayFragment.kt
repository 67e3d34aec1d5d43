/*
 * Screen for setting up or editing auto pay on the loan, driven by the payment info in its
 * navigation arguments. In edit mode onViewCreated loads the existing auto pay through
 * ApiCallHelper. Otherwise it asks the flow view model for accounts and fills the views at once.
 * observeLiveData connects observers from both view models, plus a "result_amount" value returned
 * on the back stack. updateViews rebuilds the title, amount, day and disclaimer, and shows a
 * generic label whenever the amount or day equals its default. viewActive decides whether those
 * values are recomputed or kept from the previous view.
 */
package com.renmenia.creditbuilderloan.ui.pay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs

import autopay.AutoPayAmountObserver
import autopay.AutoPayBaseFragment
import autopay.AutoPayClickListener
import autopay.AutoPayDueDateObserver
import autopay.AutoPayModeObserver
import autopay.AutoPayStatusObserver
import autopay.AutoPayViewStateObserver
import autopay.CBLAutoPayFragmentArgs
import autopay.GenericErrorListener
import autopay.ResultAmountObserver

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R

import databinding.FragmentCblAutoPayBinding

import zm.MoneyFormatter

import qf.ApiCallHelper

import java.math.BigDecimal

import service.CblService

import theme.ThemeManager

import util.PaymentInfoMapper

import viewmodel.AutoPayFlowViewModel
import viewmodel.AutoPayRequest
import viewmodel.AutoPayResponseHandler
import viewmodel.CBLAutoPayViewModel

class CBLAutoPayFragment : AutoPayBaseFragment<CBLAutoPayViewModel>() {
    companion object {
        /**
         * Shows a generic error dialog.
         */
        fun showGenericError(fragment: CBLAutoPayFragment) {
            // The spinner is stopped first so the loader does not stay on screen over the dialog.
            fragment.stopSpinner()
            fragment.showDialog(
                fragment.getString(R.string.generic_error_title),
                fragment.getString(R.string.generic_error_msg_prompt),
                fragment.getString(R.string.ok),
                positiveClickListener = GenericErrorListener(fragment),
            )
        }
    }

    /**
     * Lazy because getString needs the fragment to be attached to a context when first read.
     */
    val brandName: String by lazy { getString(R.string.brand_name) }
    private var isEditing: Boolean = false
    /**
     * requireActivity throws if first read while the fragment is detached.
     */
    val cblService by lazy { CblService(requireActivity()) }

    var binding: FragmentCblAutoPayBinding? = null
        private set

    val navArgs by navArgs<CBLAutoPayFragmentArgs>()

    private var paymentDay: Int? = null //Day of month
    private var paymentAmount: BigDecimal? = null
    private var pendingAmount: BigDecimal? = null
    private var pendingMessage: String? = null
    /**
     * Starts true and is cleared in onDestroyView. When the fragment's view is recreated later,
     * the fetch is skipped and the stored amount and day are kept.
     */
    private var viewActive = true
    private var flags = 257

    /**
     * Scoped to this fragment, unlike the view model returned by getViewModel.
     */
    private val autoPayViewModel: AutoPayFlowViewModel by viewModels()


//region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCblAutoPayBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CBLAutoPayFragment.getViewModel()
            themeProvider = ThemeManager.currentTheme.value
        }
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewActive = false
    }

    override fun observeLiveData() {
        getViewModel().statusLiveData.observe(viewLifecycleOwner, AutoPayStatusObserver(this))

        autoPayViewModel.resultAmountLiveData.observe(
            viewLifecycleOwner,
            AutoPayAmountObserver(this)
        )


        autoPayViewModel.viewState.observe(viewLifecycleOwner, AutoPayViewStateObserver(this))

        // Picks up a Double stored under "result_amount" on this entry's saved state, for example
        // by a screen that returns to this one, and gives the handle to the observer.
        NavHostFragment.findNavController(this)
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                val liveData = handle.getLiveData<Double>("result_amount")
                liveData.observe(viewLifecycleOwner, ResultAmountObserver(this, handle))
            }

        getViewModel().autoPayMode.observe(viewLifecycleOwner, AutoPayModeObserver(this))

        getViewModel().selectedDueDateLiveData.observe(
            viewLifecycleOwner,
            AutoPayDueDateObserver(this)
        )
    }

    override fun getViewModelClass(): Class<CBLAutoPayViewModel> = CBLAutoPayViewModel::class.java

    override fun onResume() {
        super.onResume()
        // onViewCreated runs before onResume, so isEditing is already set from the arguments when
        // the screen is tracked.
        when (isEditing) {
            true -> AnalyticsTracker.trackScreen(AnalyticsEvent(Report.Name.PageNames.CblEditAutoPay))
            else -> AnalyticsTracker.trackScreen(AnalyticsEvent(Report.Name.PageNames.CblSetupAutoPay))
        }
    }

    /**
     * Attach listeners and prepare UI.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null edit flag counts as setup mode.
        isEditing = navArgs.paymentInfo.isInEditMode ?: false

        // edit mode comes from the payment info
        getViewModel().editModeLiveData.value = isEditing

        if (viewActive) {
            startSpinner()
            if (isEditing) {
                val cblViewModel = getViewModel()
                // Edit mode loads the saved auto pay and reports the outcome on statusLiveData,
                // and updateViews is not called on this branch.
                ApiCallHelper.callApi(
                    cblViewModel,
                    cblViewModel.statusLiveData,
                    AutoPayRequest(cblViewModel, null),
                    AutoPayResponseHandler(cblViewModel)
                )
            } else {
                autoPayViewModel.fetchAutoPayAccounts()
                updateViews()
            }
        } else {
            // A recreated view skips the fetch and redraws from the fields kept on the instance.
            updateViews()
        }

        // listeners for selectable fields
        binding?.autopayTermsCheckbox?.setOnClickListener(AutoPayClickListener(this, 0))
        // Together with 0 for the checkbox above, the index tells AutoPayClickListener which
        // control was tapped: 1 terms link, 2 manage account, 3 due date.
        binding?.autopayTermsLink?.setOnClickListener(AutoPayClickListener(this, 1))
        binding?.autopayManageYourAccount?.setOnClickListener(AutoPayClickListener(this, 2))
        binding?.dueDateClickable?.setOnClickListener(AutoPayClickListener(this, 3))

    }
//endregion


//region Screen Updates

    /**
     * Updates UI with account information.
     */
    fun updateViews() {
        updateTitle()
        updatePaymentAmount()
        updatePaymentDay()
        updatePaymentDisclaimer()
    }

    private fun updateTitle() {
        val titleResId =
            if (isEditing) R.string.cbl_auto_pay_edit else R.string.cbl_auto_pay_setup

        cblService.setToolbarTitle(getString(titleResId), true)
    }

    private fun updatePaymentAmount() {
        if (viewActive) {
            // pendingAmount wins when set, and otherwise the monthly payment from the arguments is
            // used.
            paymentAmount = pendingAmount ?: navArgs.paymentInfo.monthlyPayAmount
        }

        // compareTo ignores scale, so 50.0 and 50.00 count as equal. A null amount counts as not
        // default, and a null monthlyPayAmount compares against zero.
        val isDefaultAmount = paymentAmount?.let { amount ->
            amount.compareTo(navArgs.paymentInfo.monthlyPayAmount ?: BigDecimal.ZERO) == 0
        } ?: false

        binding?.monthlyPayAmountText?.let { tv ->
            val amount = paymentAmount
            val amountText = when {
                // With a default of 50.00, a chosen 75 shows "75.00", while a chosen 50 shows the
                // generic monthly payment label.
                amount != null && !isDefaultAmount ->
                    amount.formatAmount()
                else -> getString(R.string.cbl_auto_pay_monthly_payment)
            }
            tv.text = amountText
        }
    }

    /**
     * Grouped thousands with two decimals, so 1234.5 becomes "1,234.50".
     */
    private fun BigDecimal.formatAmount(): String =
        MoneyFormatter.format(this, "###,##0.00")

    private fun updatePaymentDay() {
        //default day to due-date
        val day = getViewModel().defaultPaymentDay(navArgs.paymentInfo)

        // The default day comes from the view model for this payment info. While the view is
        // active, a day saved in setupAutoPayDTO takes precedence over it.
        if (viewActive) {
            paymentDay = getViewModel().setupAutoPayDTO?.autopayment?.paymentday ?: day
        }

        binding?.paymentDateText?.apply {
            val selectedDay = paymentDay
            text = when {
                // If the default day is 15, choosing 15 shows the due-date label and choosing 20
                // shows the day-of-month text.
                selectedDay != null && selectedDay != day -> {
                    getString(
                        R.string.cbl_auto_pay_day_of_month,
                        PaymentInfoMapper.formatDayOfMonth(selectedDay)
                    )
                }

                else -> {
                    getString(R.string.cbl_auto_pay_due_date)
                }
            }
        }
    }


    private fun updatePaymentDisclaimer() {
        val processDay = navArgs.paymentInfo.processDay
        // Trims every ".00", so 25.00 becomes "25" and 1,000.00 becomes "1,000", while 25.50 is
        // left as it is.
        val feeText = navArgs.paymentInfo.latePayFee.formatAmount()
            .replace(".00", "")
        // processDay fills both the first and the third format argument.
        val disclaimerText = getString(
            R.string.cbl_auto_pay_disclaimer,
            processDay, feeText, processDay
        )

        binding?.cblAutoPayDisclaimer?.text = disclaimerText
    }

//endregion

}
