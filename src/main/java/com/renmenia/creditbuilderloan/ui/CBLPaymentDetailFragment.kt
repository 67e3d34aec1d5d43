/*
 * Shows the detail page for one credit builder loan transaction and lets the user cancel a
 * scheduled payment from it. onCreateView inflates the binding and hands it this fragment and a
 * DetailHolder. populateDetails then reads the navigation arguments, derives every label,
 * visibility and button setting into a single DetailState, and publishes it through that holder so
 * the bound layout can update. onCancelPaymentClicked either asks for confirmation or navigates to
 * a separate cancel flow. observeCancelResult reacts to the view model's cancel status by
 * reporting analytics and opening a success or caution status page.
 */
package com.renmenia.creditbuilderloan.ui

import xf.AccountDataHolder
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import bindings.PaymentDetailBinding
import cbl.BaseFragment
import cbl.CBLPaymentDetailFragmentArgs
import cbl.CancelDialogListener
import cbl.PaymentDetailToCancelAction
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportBuilder
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import common.ColorResolver
import common.ContextProvider
import contract.PaymentDetailView
import dateformat.DateFormatter
import detail.TransactionDetailBuilder
import javax.inject.Inject
import paymentstate.DetailHolder
import paymentstate.DetailState
import service.CblService
import theme.ThemeManager
import unnamed.StringResolver
import viewmodel.PaymentDetailViewModel

class CBLPaymentDetailFragment : BaseFragment<PaymentDetailViewModel>(), PaymentDetailView {

    /**
     * Created in onCreateView and reached only through safe calls, so any use before inflation
     * does nothing.
     */
    private var binding: PaymentDetailBinding? = null
    /**
     * Starts as an empty default and is replaced as a whole in populateDetails;
     * onCancelPaymentClicked reads whichever instance is current.
     */
    private var state = DetailState()
    /**
     * The same holder instance is given to the binding, so a value set on its stateLiveData
     * reaches the layout.
     */
    val detailHolder = DetailHolder()
    /**
     * Supplies the account data, the transaction shown and the optional paymentInfo used by the
     * cancel flow.
     */
    private val navArgs by navArgs<CBLPaymentDetailFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = PaymentDetailBinding.inflate(inflater, container, false)

        binding?.apply {
            // Binding expressions can observe LiveData only when a lifecycle owner is set, so
            // detailHolder updates would not reach the views without this.
            lifecycleOwner = viewLifecycleOwner
            themeProvider = ThemeManager.getProvider()
            detailHolder = this@CBLPaymentDetailFragment.detailHolder
            view = this@CBLPaymentDetailFragment
        }

        return binding?.root
    }

    override fun populateDetails(view: View, savedInstanceState: Bundle?) {
        // The base onViewCreated runs before any state is built from the arguments.
        onViewCreated(view, savedInstanceState)

        val detailBuilder = TransactionDetailBuilder(navArgs.accountData)
        val transaction = navArgs.transaction
        // Seven type codes count as a payment: the three payment kinds, their combined LoanPayment
        // variants, and both refund kinds.
        val isPayment = transaction.loanpaymenttransactiontype == "LoanPayment" ||
                transaction.loanpaymenttransactiontype == "AutoPayment" ||
                transaction.loanpaymenttransactiontype == "LoanPaymentAutoPayment" ||
                transaction.loanpaymenttransactiontype == "SchedulePayment" ||
                transaction.loanpaymenttransactiontype == "LoanPaymentSchedulePayment" ||
                transaction.loanpaymenttransactiontype == "Refund" ||
                transaction.loanpaymenttransactiontype == "RefundByCrmCase"

        // Payments and refunds show the first row group, everything else the second
        val (paymentVisibility, nonPaymentVisibility) = if (isPayment) {
            View.VISIBLE to View.GONE
        } else {
            View.GONE to View.VISIBLE
        }

        var fromTitle = StringResolver.resolve(R.string.from)
        var fromDetail = ""
        // For refunds the money goes to the customer, so the row title becomes "to" instead of
        // "from".
        if (transaction.loanpaymenttransactiontype == "Refund" ||
            transaction.loanpaymenttransactiontype == "RefundByCrmCase"
        ) {
            fromTitle = StringResolver.resolve(R.string.to)
        }

        // A CRM-case refund names a paper check. Otherwise only the "dda" channel gets account
        // text, and any other channel leaves fromDetail empty.
        if (transaction.loanpaymenttransactiontype == "RefundByCrmCase") {
            fromDetail = StringResolver.resolve(R.string.credit_builder_paper_check)
        } else {
            if (transaction.paymentchannel == "dda") {
                // If there is no context the let yields null and orEmpty turns it into an empty
                // detail instead of failing.
                fromDetail = ContextProvider.getContext()?.resources?.let { resources ->
                    resources.getString(
                        R.string.cbl_payment_from_account,
                        resources.getString(R.string.brand_name),
                        AccountDataHolder.accountDisplayName()
                    )
                }.orEmpty()
            }
        }

        var titleTransaction = StringResolver.resolve(R.string.unknown)
        var transactionTitle = StringResolver.resolve(R.string.unknown)

        when (transaction.loanpaymenttransactiontype) {
            "ReverseInterest" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_interest_reversed)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "Refund" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_refund)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "RefundByCrmCase" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_refund)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "EarlyFee" -> {
                transactionTitle = StringResolver.resolve(R.string.fee)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "AutoPayment" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_auto_payment)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "SchedulePayment" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_scheduled_payment)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "LoanPayment" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_one_time_payment2)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "Interest" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_interest)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "LoanPaymentAutoPayment" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_auto_payment)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "LateFee" -> {
                transactionTitle = StringResolver.resolve(R.string.fee)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
            "LoanPaymentSchedulePayment" -> {
                transactionTitle = StringResolver.resolve(R.string.loan_transaction_scheduled_payment)
                titleTransaction = detailBuilder.getDetailText(transaction)
            }
        }
        // This is true when the type matched no branch above, and the detail text is still filled
        // in for that case.
        if (transactionTitle == StringResolver.resolve(R.string.unknown)) {
            titleTransaction = detailBuilder.getDetailText(transaction)
        }
        val titleDate = DateFormatter.format(transaction.transactiondate, "MMM dd, yyyy", 2)

        var canceledBtnText = ""
        var btnColor = R.color.grey6
        var dividerVisibility = View.GONE
        // Only scheduled transactions get a button and a divider. An AutoPayment gets "edit auto
        // pay" and a SchedulePayment gets "cancel", with fallback colours when the resolver
        // returns null. Any other scheduled type shows the divider but keeps empty button text.
        if (transaction.transactionstatus == "Scheduled") {
            if (transaction.loanpaymenttransactiontype == "AutoPayment") {
                canceledBtnText = StringResolver.resolve(R.string.edit_auto_pay)
                btnColor = ColorResolver.resolveColor(2) ?: R.color.primary
            } else if (transaction.loanpaymenttransactiontype == "SchedulePayment") {
                canceledBtnText = StringResolver.resolve(R.string.payment_cancel)
                btnColor = ColorResolver.resolveColor(1) ?: R.color.error
            }
            dividerVisibility = View.VISIBLE
        }

        val transactionVO = detailBuilder.transactionVO
        // The final flag is true only when the button text equals the cancel text. For example, a
        // Scheduled SchedulePayment gives true, while a Scheduled AutoPayment gets "edit auto pay"
        // and so gives false.
        state = DetailState(
            transactionVO.iconResource, transactionVO.amount, transactionVO.title,
            paymentVisibility, nonPaymentVisibility,
            fromTitle, fromDetail,
            when {
                // The branches are checked in order, so a settled LoanPayment gets the
                // payment-date label, and settled transactions of any other type fall through to
                // the plain date label.
                transaction.transactionstatus == "Scheduled" -> {
                    StringResolver.resolve(R.string.scheduled_for)
                }

                transaction.transactionstatus == "Pending" -> {
                    StringResolver.resolve(R.string.pending_for)
                }

                transaction.transactionstatus == "Settled" &&
                        transaction.loanpaymenttransactiontype == "LoanPayment" -> {
                    StringResolver.resolve(R.string.payment_date)
                }

                else -> {
                    StringResolver.resolve(R.string.date)
                }
            },
            titleDate, transactionTitle, titleTransaction,
            canceledBtnText, btnColor,
            dividerVisibility, canceledBtnText == StringResolver.resolve(R.string.payment_cancel)
        )
        // Publishing the state is what updates the bound layout; the icon below is set directly
        // and tinted with the primary colour.
        detailHolder.stateLiveData.value = state

        binding?.icon?.let {
            it.setImageResource(state.iconResource)
            it.imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.primary
                )
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, including when the user returns from the
        // dialog or another screen.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.CblPaymentDetails))
    }

    /**
     * Only the first element of getStatusPageDestination's result is used, as the navigation
     * destination for the status pages.
     */
    val cblService = CblService()

    override fun onCancelPaymentClicked() {
        // A cancelable state asks for confirmation in a dialog whose listener holds this fragment.
        // Otherwise, when paymentInfo is present, the fragment navigates to the cancel destination
        // with it; when it is null, the click does nothing.
        if (state.isCancelable) {
            val cancelDialog = BaseDialogHandle(
                title = getString(R.string.cancel_payment_title),
                positiveText = getString(R.string.payment_cancel),
                negativeText = getString(R.string.payment_continue),
                listener = CancelDialogListener(this)
            )
            cancelDialog.show(parentFragmentManager, "autoCancelDialog")
        } else {
            navArgs.paymentInfo?.let {
                findNavController().navigate(
                    PaymentDetailToCancelAction(it)
                )
            }
        }
    }

    override fun observeCancelResult() {
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. A
        // null result from isSuccessWithFirstTime is ignored.
        getViewModel().cancelPaymentStatus.observe(viewLifecycleOwner) {
            it.isSuccessWithFirstTime()?.let { success ->
                sendCancelResultAnalytics(success)
                if (success) {
                    // The cancel button is hidden and the status label marked cancelled before
                    // leaving, so the page no longer offers cancel when the user comes back to it.
                    binding?.cancelContainer?.visibility = View.GONE
                    binding?.label?.statusView?.setLabelBody(getString(R.string.loan_transaction_cancelled))
                    // The fragment result is posted under this key before navigating, so whoever
                    // listens for it can refresh the loan detail.
                    parentFragmentManager.setFragmentResult("request_key_loan_detail_refresh", Bundle.EMPTY)
                    // The status page receives its content as a PageDomain under "page_key". On
                    // success it shows a success icon, title and done button.
                    findNavController().navigate(
                        cblService.getStatusPageDestination().first,
                        bundleOf(
                            "page_key" to PageDomain(
                                iconType = StandardThemedPageFragment.IconType.SUCCESS,
                                title = resources.getString(R.string.payment_cancel_successfully),
                                titleFont = binding?.themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                                positiveButtonText = resources.getString(R.string.done)
                            )
                        ), null
                    )
                } else {
                    // On failure the same destination shows a caution icon with retry text; theme
                    // fonts and colour fall back to null when the binding is gone.
                    findNavController().navigate(
                        cblService.getStatusPageDestination().first,
                        bundleOf(
                            "page_key" to PageDomain(
                                iconType = StandardThemedPageFragment.IconType.CAUTION,
                                title = resources.getString(R.string.payment_cancel_failed),
                                titleFont = binding?.themeProvider?.getThemeGlobal()?.font?.mediumTitleEmphasis,
                                content = resources.getString(R.string.cbl_pls_try_again),
                                contentFont = binding?.themeProvider?.getThemeGlobal()?.font?.regularText,
                                contentTextColor = binding?.themeProvider?.getThemeGlobal()?.color?.grey10,
                                positiveButtonText = resources.getString(R.string.OK)
                            )
                        ), null
                    )
                }
            }
        }
    }

    private fun sendCancelResultAnalytics(success: Boolean) {
        // Success reports SUCCESS. A failure reports the error code from the view model's last
        // cancel response, or a generic FAILED result when there is no response.
        ReportBuilder(Report.Name("CBL_Cancel_Payment"))
            .apply {
                if (success) {
                    report(ReportResult.SUCCESS)
                } else {
                    getViewModel().cancelPaymentResponse?.let {
                        reportFailed(it.errorCode)
                    } ?: report(ReportResult.FAILED)
                }
            }
    }

    /**
     * Tells BaseFragment which view model class getViewModel works with.
     */
    override val viewModelClass: Class<PaymentDetailViewModel>
        get() = PaymentDetailViewModel::class.java
}
