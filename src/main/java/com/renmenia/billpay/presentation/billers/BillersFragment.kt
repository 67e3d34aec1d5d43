/*
 * Shows the user's payees in sections grouped by name initial and lets them add a payee or pick
 * one. The argument key_bill_pay_is_view_billers, which defaults to true, sets the mode. In view
 * mode the toolbar shows the view-billers title and a tap opens payee details; otherwise it shows
 * the select-biller title and a tap opens the payment screen. Data flows from the view model's
 * billers LiveData through handleUiState into the adapter, and the load is requested only after
 * the observer is attached.
 */
package com.renmenia.billpay.presentation.billers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.billpay.databinding.BillPayToolbarBinding
import com.renmenia.billpay.presentation.billers.adapter.BillersAdapter
import com.renmenia.core.extentions.popBackStackOrFinish
import com.renmenia.core.presentation.UiState
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BillersFragment : BaseFeatureEligibilityFragment() {
    /**
     * Set in onCreateView; any access before that throws.
     */
    lateinit var binding: BillPayToolbarBinding

    private val themeModel: ThemeModel by inject()
    private val viewModel: BillersViewModel by viewModel()

    /**
     * Created once per fragment instance and reused when the view is recreated; onViewCreated
     * attaches it to each new list, and onDestroyView detaches it.
     */
    val adapter: BillersAdapter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        BillersAdapter(themeModel) { payee ->
            if (viewBillersFlag) {
                // View mode opens the details of the tapped payee.
                findNavController().navigate(
                    ViewIds.payeeDetailsDestination,
                    bundleOf("bundle_key_add_payee_data_info" to payee)
                )
            } else {
                // Select mode starts a payment for the tapped payee.
                findNavController().navigate(
                    ViewIds.billPaymentDestination,
                    bundleOf(
                        "bundle_key_bill_payment_payee" to payee,
                        "bundle_key_payment_action_type" to 18,
                        "bundle_key_cancel_payment_detail_operation_resource" to 2,
                    )
                )
            }
        }
    }

    /**
     * requireArguments throws if the fragment was opened without an arguments bundle; a bundle
     * that lacks the key falls back to true, which gives the view-billers title.
     */
    private val toolbarTitle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        if (requireArguments().getBoolean("key_bill_pay_is_view_billers", true)) getString(StringRes.viewBillersTitle)
        else getString(StringRes.selectBillerTitle)
    }

    /**
     * Evaluated once on first use and then fixed for the fragment's lifetime, so both tap routing
     * and the title follow the same argument.
     */
    private val viewBillersFlag by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        requireArguments().getBoolean("key_bill_pay_is_view_billers", true)
    }

    /**
     * The error details are not inspected; every error state shows the same generic dialog.
     */
    private fun onErrorState(errorState: UiState.ErrorState) {
        showGenericErrorDialog()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BillPayToolbarBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the list that is about to be destroyed, before the
        // base class tears down the view.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, including when returning from a pushed screen, and under the
        // same page name in both modes.
        viewModel.trackPageView("BillPay_ViewBillers")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupBottomButton()
        binding.list.adapter = adapter
        // Bound to the view lifecycle, so updates stop when the view is destroyed even though the
        // fragment may remain on the back stack. groupBy keeps first-appearance order, so sections
        // follow the adapter's sort. For example, sorted keys A, A, B give two sections: A with
        // two payees and B with one. The whole list is replaced and redrawn on each success.
        viewModel.billers.observe(viewLifecycleOwner) { uiState ->
            handleUiState(uiState, onErrorState = ::onErrorState, onSuccess = { list ->
                hideProgress()
                // Payees are shown in sections keyed by their name initial
                val sorted = adapter.sortPayees(list)
                val groupedMap = sorted.groupBy { payee -> payee.getNameInitial() }
                val dataMap = groupedMap.map { (nameInitial, payees) ->
                    BillersAdapter.BillPayeeUiModel(nameInitial, ArrayList(payees))
                }
                adapter.dataList = ArrayList(dataMap)
                adapter.notifyDataSetChanged()
            })
        }
        // Requested after the observer is set up, and again each time the view is recreated.
        viewModel.getPayeeList()
    }

    private fun setupBottomButton() {
        binding.header.setLabel(getString(StringRes.addPayeeButtonText))
        binding.header.iconView.setImageResource(ResourceIds.addPayeeIcon)
        // A tap anywhere on the header container, not only on the icon, opens the add-payee
        // screen.
        binding.header.container.setOnClickListener(::onAddPayeeClick)
    }

    private fun setupToolbar() {
        binding.toolbar.title = toolbarTitle
        binding.toolbar.setNavigationOnClickListener(::onBackClick)
    }

    private fun onAddPayeeClick(view: View) {
        findNavController().navigate(ViewIds.addPayeeDestination)
    }

    private fun onBackClick(view: View) {
        popBackStackOrFinish()
    }
}
