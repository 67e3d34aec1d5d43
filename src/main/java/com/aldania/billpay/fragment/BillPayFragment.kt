/*
 * Shows the bill-pay payments list with a payments and billers tab. onCreateView inflates the
 * binding once, binds the activity-scoped SharedBillPayViewModel and builds the adapter, whose
 * item clicks navigate to a detail screen. loadInitialData requests delivery configs and payees
 * only when the shared flags are not already true. The observers copy the results into the shared
 * model and set those flags, so later instances skip those calls. onResume reattaches the list and
 * re-selects the remembered tab. loadPayments shows the loading overlay, and the billPayFirstTime
 * observer fills the list and hides it.
 */
package com.aldania.billpay.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeManager
import theme.ThemeProvider
import com.bumptech.glide.Glide
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.APICallStatus
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import shared.SharedBillPayViewModel
import qf.ApiCallHelper
import service.BillPayService
import rg.PaymentsAdapter
import sg.PayerBinding
import wg.BaseViewModelFragment
import wg.BillPayServiceObserver
import wg.PaymentTypeCheckListener
import zg.BillPayViewModel
import zg.PaymentsBlock
import zg.PaymentsCallback
import zg.PaymentsErrorHandler
import zg.ShareConfigBlock
import zg.ShareConfigCallback
import zg.ShareConfigErrorHandler
import zg.YearBlock
import zg.YearCallback

class BillPayFragment : BaseViewModelFragment<BillPayViewModel>() {
    companion object {
        private const val DEFAULT_POSITION = 0
    }

    private val activitySharedViewModel: SharedBillPayViewModel by activityViewModels()

    @Inject
    var billPayService: BillPayService = BillPayService(this)
    /**
     * This is nullable and kept on the fragment, so a later onCreateView reuses the same inflated
     * view instead of inflating a new one.
     */
    private var payerBinding: PayerBinding? = null
    private lateinit var shareViewModel: SharedBillPayViewModel
    private lateinit var paymentsAdapter: PaymentsAdapter
    private lateinit var onItemClickListener: (String) -> Unit

    override fun getViewModelClass(): Class<BillPayViewModel> {
        return BillPayViewModel::class.java
    }

    override fun isBackAllowed(): Boolean {
        return false
    }

    /**
     * This starts as true. It is read when payments arrive and when an item is clicked, and
     * loadPayments copies it into the shared model.
     */
    private var isPaymentsTab: Boolean = true

    override fun observeViewModel() {
        // Only a non-null result from isSuccessWithFirstTime is acted on, so a null status or a
        // null result leaves the screen, including the loading overlay, unchanged.
        viewModel.billPayFirstTime.observe(viewLifecycleOwner) { status: APICallStatus? ->
            status?.isSuccessWithFirstTime()?.let { isSuccess ->
                payerBinding?.loadingLayout?.visibility = View.GONE
                if (isSuccess) {
                    viewModel.isPaymentsSuccess.value = true
                    // An empty result hides the list only on the payments tab; on the billers tab
                    // the list stays visible with no rows.
                    if (viewModel.payments.isEmpty() && isPaymentsTab) {
                        viewModel.isPaymentListVisible.value = false
                    } else {
                        viewModel.isPaymentListVisible.value = true
                        // The whole list is replaced, so the adapter is told that all of its data
                        // changed.
                        paymentsAdapter.items = viewModel.payments
                        paymentsAdapter.notifyDataSetChanged()
                    }
                } else {
                    viewModel.isPaymentsSuccess.value = false
                    showErrorDialog(message = getString(R.string.bill_generic_error_msg))
                }
            }
        }

        viewModel.deliveryConfigsFirstTime.observe(viewLifecycleOwner) { status: APICallStatus? ->
            status?.isSuccessWithFirstTime()?.let { isSuccess ->
                if (isSuccess) {
                    shareViewModel.deliveryConfigCallingFlag.postValue(true)
                    // Delivery days are configured per payee type
                    val personConfigs = viewModel.deliveryConfigs.filter {
                        // Both sides are uppercased with the root locale, so "person" and "PERSON"
                        // both match. Only the first match per type is used below, and a type with
                        // no match leaves its shared value as it was.
                        it.payeetype.uppercase(Locale.ROOT) == "Person".uppercase(Locale.ROOT)
                    }
                    val merchantConfigs = viewModel.deliveryConfigs.filter {
                        it.payeetype.uppercase(Locale.ROOT) == "Merchant".uppercase(Locale.ROOT)
                    }
                    if (personConfigs.isNotEmpty()) {
                        shareViewModel.personIncreaseDays.postValue(personConfigs[0].increasedays)
                    }
                    if (merchantConfigs.isNotEmpty()) {
                        shareViewModel.merchantIncreaseDays.postValue(merchantConfigs[0].increasedays)
                    }
                } else {
                    shareViewModel.deliveryConfigCallingFlag.postValue(false)
                }
            }
        }

        viewModel.payeeBillFirstTime.observe(viewLifecycleOwner) { status: APICallStatus ->
            status.isSuccessWithFirstTime()?.let { isSuccess ->
                if (isSuccess) {
                    shareViewModel.payeeCallingFlag.postValue(true)
                    // The payee list is published to the shared model so that other screens in the
                    // activity can read it without fetching it again.
                    shareViewModel.payeeList.postValue(viewModel.payees)
                } else {
                    shareViewModel.payeeCallingFlag.postValue(false)
                }
            }
        }
    }

    override fun loadInitialData() {
        // Fetch only what has not been fetched yet
        if (shareViewModel.deliveryConfigCallingFlag.value != true) {
            val billPayViewModel = viewModel
            ApiCallHelper.callApi(
                billPayViewModel,
                billPayViewModel.deliveryConfigsFirstTime,
                ShareConfigBlock(null),
                ShareConfigCallback(billPayViewModel),
                ShareConfigErrorHandler.INSTANCE
            )
        }

        if (shareViewModel.payeeCallingFlag.value != true) {
            val billPayViewModel = viewModel
            // The device's current calendar year goes to both the request block and the callback.
            val year = Calendar.getInstance().get(Calendar.YEAR)
            ApiCallHelper.callApi(
                billPayViewModel,
                billPayViewModel.payeeBillFirstTime,
                YearBlock(year, null),
                YearCallback(billPayViewModel, year)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (payerBinding == null) {
            payerBinding = PayerBinding.inflate(inflater, container, false)
        }
        payerBinding?.setThemeProvider(ThemeManager.theme.value as ThemeProvider?)
        payerBinding?.lifecycleOwner = viewLifecycleOwner
        payerBinding?.viewModel = viewModel
        payerBinding?.viewHandler = this
        // The shared model is scoped to the activity, so its flags and tab choice outlive this
        // fragment's view.
        shareViewModel =
            ViewModelProvider(activity as FragmentActivity)[SharedBillPayViewModel::class.java]

        // The detail type is read when the item is clicked. For example, a click on the payments
        // tab sends 1 and a click on the billers tab sends 2, together with the clicked item's
        // identifier.
        onItemClickListener = { identify ->
            val itemIdentify = identify
            val bundle = bundleOf(
                "REQUEST_PAGE_NAME" to "payment_detail_scheduled_history",
                "intent_payment_detail_type" to if (isPaymentsTab) 1 else 2,
                "intent_bill_pay_item_identify" to itemIdentify,
                "intent_payment_success_type" to "payment_type_dashboard_operation"
            )
            findNavController().navigate(R.id.bill_pay_to_nav_root_bill_pay, bundle, null)
        }

        paymentsAdapter = PaymentsAdapter(requireContext(), onItemClickListener)
        // ALLOW lets the RecyclerView restore its saved scroll state as soon as the adapter is
        // attached.
        paymentsAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.ALLOW

        Glide.with(requireContext()).load(R.drawable.ic_loading_animation)
            .into(payerBinding!!.loadingGif)
        return payerBinding?.root
    }

    override fun onResume() {
        super.onResume()
        payerBinding?.let {
            // The tab listener and the list wiring are set again on every resume, after the view
            // has been reused.
            it.tabGroup?.setOnCheckedChangeListener(PaymentTypeCheckListener(this, 0))
        }
        payerBinding?.srRecyclerView?.layoutManager = LinearLayoutManager(context)
        payerBinding?.srRecyclerView?.adapter = paymentsAdapter
        // Select the previously chosen tab again

        val isPaymentsTabSelected = shareViewModel.isPaymentsTab.value ?: true
        // Clearing the check first makes the following click a real check change, so the listener
        // fires even if that tab was already checked. If no tab is stored, the payments tab is
        // used.
        payerBinding?.tabGroup?.clearCheck()
        if (isPaymentsTabSelected) payerBinding?.paymentsTabButton?.performClick() else payerBinding?.billersTabButton?.performClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to the view lifecycle, so it stops when the view is destroyed.
        billPayService.notify(viewLifecycleOwner, BillPayServiceObserver(this))
    }

    fun loadPayments(accountName: String) {
        // The old rows are removed before the request so that stale payments do not show while
        // loading.
        paymentsAdapter.items.clear()
        paymentsAdapter.notifyDataSetChanged()
        payerBinding?.loadingLayout?.visibility = View.VISIBLE
        val billPayViewModel = viewModel
        // The outcome is posted to billPayFirstTime, whose observer in observeViewModel fills the
        // adapter and hides the loading overlay.
        ApiCallHelper.callApi(
            billPayViewModel,
            billPayViewModel.billPayFirstTime,
            PaymentsBlock(accountName, null),
            PaymentsCallback(billPayViewModel),
            PaymentsErrorHandler.INSTANCE
        )
        // The tab in use is saved so that onResume can select it again.
        shareViewModel.isPaymentsTab.value = isPaymentsTab
    }
}
