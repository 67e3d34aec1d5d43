/*
 * Hub screen for the credit builder loan's payment section, with entry points for making a payment
 * and for auto pay. onCreateView inflates the data-binding layout and hands it the theme, a
 * PaymentHandler and the fragment itself. onViewCreated then fetches the activity-scoped
 * CreditBuilderLoanNavigator and attaches a LoanDetailObserver to its status. The
 * observeMakePayment and observeAutoPay overrides use the view model, so they must run after
 * onViewCreated. Each one, on a successful status, maps the current loan detail to payment info,
 * sends an analytics event and navigates onward.
 */
package com.renmenia.creditbuilderloan.ui.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.go2bank.R

import databinding.FragmentCblHubPaymentBinding

import handler.PaymentEvents

import hubpayment.AutoPayDirection
import hubpayment.LoanDetailObserver
import hubpayment.MakePaymentDirection

import loan.CreditBuilderLoanNavigator

import payment.PaymentHandler

import report.ReportBuilder

import theme.ThemeManager

import util.PaymentInfoMapper

class CBLHubPaymentFragment : BaseFragment(), PaymentEvents {
    /**
     * Assigned in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loanDetailViewModel: CreditBuilderLoanNavigator

    /**
     * NONE skips lazy's locking, which only holds while the handler is first read on a single
     * thread.
     */
    private val paymentHandler by lazy(LazyThreadSafetyMode.NONE) { PaymentHandler() }

    /**
     * Assigned in onCreateView and left set afterwards; only this class can write it.
     */
    var binding: FragmentCblHubPaymentBinding? = null
        private set

    override fun observeMakePayment() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the view is destroyed, and
        // each call adds another observer.
        loanDetailViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            if (status.isSuccess) {
                // Stays null when loanDetailLiveData has no value yet, and then nothing is tracked
                // and no navigation happens.
                val paymentInfo =
                    loanDetailViewModel.loanDetailLiveData.value?.let { detail ->
                        val loanDetails =
                            loanDetailViewModel.loanDetailConverter.convert(
                                loanDetailViewModel.currentLoanDetail(),
                                true
                            )
                        // Merges the converted current loan detail with the live value into the
                        // argument for the make-payment screen.
                        PaymentInfoMapper.fromLoanDetails(loanDetails, detail)
                    }
                paymentInfo?.let {
                    val report: Report = ReportBuilder(0)
                    // The type key tells this make-payment event apart from the auto pay event
                    // below.
                    report.set(Report.EventKey.TypeKey(), "makePayment")
                    AnalyticsTracker.trackEvent(report)
                    findNavController().navigate(
                        MakePaymentDirection(it, true)
                    )
                }
            }
        }
    }

    override fun observeAutoPay() {
        loanDetailViewModel.statusLiveData.observe(viewLifecycleOwner) { status ->
            if (status.isSuccess) {
                // Unlike make-payment, auto pay maps the live detail directly with no converter
                // step.
                val paymentInfo = loanDetailViewModel.loanDetailLiveData.value?.let { detail ->
                    PaymentInfoMapper.fromLoanDetail(detail)
                }
                paymentInfo?.let {
                    val report: Report = ReportBuilder(0)
                    report.set(Report.EventKey.TypeKey(), "autoPay")
                    AnalyticsTracker.trackEvent(report)
                    findNavController().navigate(
                        AutoPayDirection(it)
                    )
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCblHubPaymentBinding.inflate(inflater, container, false).apply {
            // Uses the view's lifecycle so LiveData bindings in the layout stop when the view is
            // destroyed.
            this.lifecycleOwner = viewLifecycleOwner
            // Reads the theme once at inflation time.
            this.themeProvider = ThemeManager.currentTheme.value
            this.paymentHandler = this@CBLHubPaymentFragment.paymentHandler
            this.cblHubPaymentFragment = this@CBLHubPaymentFragment
        }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        val activity = activity as BaseActivity
        // Activity scope gives every fragment of that activity the same view model instance.
        loanDetailViewModel = ViewModelProvider(activity)[CreditBuilderLoanNavigator::class.java]
        loanDetailViewModel.statusLiveData.observe(viewLifecycleOwner, LoanDetailObserver(this))
    }
}
