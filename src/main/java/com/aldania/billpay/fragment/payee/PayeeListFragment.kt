/*
 * Lists the user's payees and routes a tap either to a payment screen or to a payee detail screen.
 * Every onResume reloads the list through ApiCallHelper into the view model's payeeListResult, and
 * observeViewModel watches that value. The boolean argument "intent_bill_pay_is_view_billers"
 * picks both the screen title and where PayeeClickListener navigates.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.PayeeWithPaymentData
import com.aldania.networkcorelib.connections.billpay.data.BillPayee
import lf.ClickHandler
import qf.ApiCallHelper
import com.aldania.baseuilib.basecomponent.LoadingState
import service.BillPayService
import rg.PayeeAdapter
import sg.PayeeListBinding
import xg.BillPayBaseFragment
import zg.PayeeListViewModel
import zg.RuleDisplayState
import zg.RuleDisplayStateMapper

class PayeeListFragment : BillPayBaseFragment<PayeeListViewModel>(){

    private var binding: PayeeListBinding? = null
    private lateinit var itemClickListener: PayeeClickListener
    private lateinit var payeeAdapter: PayeeAdapter
    /**
     * Built at field initialisation with this fragment and used only to set the toolbar title.
     */
    var billPayService: BillPayService = BillPayService(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated once per fragment instance, so a recreated view returns the same
        // root as before.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.fragment_payee_list, container, false)
        }
        binding?.themeProvider = ThemeManager.ThemeManagerInstance.currentTheme() as ThemeProvider
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.viewModel = viewModel()
        binding?.fragment = this

        // A missing argument bundle or a missing key both count as view mode.
        val viewBillers = arguments?.getBoolean("intent_bill_pay_is_view_billers", true)?: true
        itemClickListener = PayeeClickListener(viewBillers,this)
        // A fresh adapter and listener are made on each onCreateView, and each is bound to the
        // current mode.
        payeeAdapter = PayeeAdapter(requireContext(),itemClickListener)
        // ALLOW lets the RecyclerView restore its saved scroll position as soon as the adapter is
        // attached.
        payeeAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW
        return binding?.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.BillPayViewBillers))
        viewModel().run {
            // The request runs on every resume, so coming back to this screen refetches the list
            // behind a processing indicator.
            ApiCallHelper.launch(this, payeeListResult, RuleDisplayState(null), RuleDisplayStateMapper(this), loadingState = LoadingState.SHOW_PROCESSING)
        }
        binding?.recyclerView?.apply {
            // The layout manager and adapter are reassigned on each resume.
            layoutManager = LinearLayoutManager(requireContext())
        }
        binding?.recyclerView?.adapter = payeeAdapter
        val viewBillers = arguments?.getBoolean("intent_bill_pay_is_view_billers", true) == true
        if (viewBillers) {
            billPayService.setTitle(getString(R.string.biller_view_billers), true)
        } else {
            billPayService.setTitle(getString(R.string.biller_viewe_select_biller), true)
        }
    }

    override fun observeViewModel() {
        viewModel().payeeListResult.observe(viewLifecycleOwner, ClickHandler(3, this))
    }

    override fun getViewModelClass(): Class<PayeeListViewModel> {
        return PayeeListViewModel::class.java
    }

    /**
     * It implements Function1 so the adapter can call it like a lambda with the tapped payee.
     */
    class PayeeClickListener(private val viewBillers: Boolean, private val fragment: PayeeListFragment) : Function1<BillPayee, Unit> {
        override fun invoke(p1: BillPayee) {
            if (!viewBillers) {
                // In select mode the payee's identifier, name, account number and type are copied
                // into a PayeeWithPaymentData, and the detail type 3 and success type string go
                // into the same bundle.
                fragment.findNavController().navigate(R.id.to_make_payment,
                        bundleOf(
                                "intent_payment_detail" to PayeeWithPaymentData().apply {
                                    payeeIdentifier = p1.payeeidentifier
                                    payeeName = p1.name
                                    accountnumber = p1.accountnumber
                                    payeeType = p1.payeetype
                                },
                                "intent_payment_detail_type" to 3,
                                "intent_payment_success_type" to "payment_type_dashboard_operation"
                    ), null)
            } else {
                // The whole BillPayee goes under "intent_bill_pay_add_payee_payee_info", the key
                // InputAccountNumberFragment reads to prefill its fields.
                fragment.findNavController().navigate(R.id.to_payee_detail, bundleOf("intent_bill_pay_add_payee_payee_info" to p1), null)
            }
        }
    }

    companion object {
        private const val DEFAULT_VALUE = 0
    }
}
