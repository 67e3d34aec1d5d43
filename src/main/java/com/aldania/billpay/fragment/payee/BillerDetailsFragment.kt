/*
 * Shows one bill payee's details and lets the user delete it. Each onResume reads the payee from
 * the fragment arguments, empties the view model's three payment lists and starts a lookup whose
 * result comes back through apiCallEvent. It then fills the name, masked account number and
 * address fields, and rebuilds the adapters for the scheduled, upcoming and history lists. The
 * options menu adds a delete action that opens a confirmation dialog handled by
 * DeleteBillerDialogListener, and onViewCreated must enable that menu for it to appear.
 */
package com.aldania.billpay.fragment.payee

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import theme.ThemeManager
import theme.ThemeProvider

import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.billpay.data.BillPayee

import java.util.Locale

import util.NavControllerHelper

import com.aldania.baseuilib.basecomponent.LoadingState

import rg.EmptyItemHandler
import rg.ScheduledPaymentAdapter

import sg.FragmentBillerDetailBinding

import com.aldania.baseuilib.analytics.AnalyticsEvent

import xg.BillerDetailsItemClickListener
import xg.BillerDetailsObserver
import xg.DeleteBillerDialogListener

import zg.BillerDetailsLoader
import zg.BillerDetailsViewModel
import zg.PayeeLookupRequest

class BillerDetailsFragment : BaseMvvmFragment<BillerDetailsViewModel>() {
    lateinit var fragmentBillerDetailBinding: FragmentBillerDetailBinding
    /**
     * Each list gets its own adapter, all three recreated on every onResume.
     */
    lateinit var scheduledAdapter: ScheduledPaymentAdapter
    lateinit var upcomingAdapter: ScheduledPaymentAdapter
    lateinit var historyAdapter: ScheduledPaymentAdapter
    /**
     * Stays null until onResume finds payee data in the arguments; the delete path reads its type
     * to choose the analytics name.
     */
    var payee: BillPayee? = null
    /**
     * Set when delete is tapped, only for Person or Merchant payees; any other type leaves an
     * earlier value in place.
     */
    var analyticsEvent: AnalyticsEvent? = null
    lateinit var onItemClickListener: BillerDetailsItemClickListener
    val logTag = "PaymentSCCDetailFragment"

    override fun getViewModelClass(): Class<BillerDetailsViewModel> = BillerDetailsViewModel::class.java

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_view_biller_delete, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Each observer gets this fragment and a different integer, one for dialog events and one for
     * the lookup result started in onResume; viewLifecycleOwner ties both to the view's lifetime
     * rather than the fragment's.
     */
    override fun setupObservers() {
        //Observers
        getViewModel().dialogEvent.observe(viewLifecycleOwner, BillerDetailsObserver(this, 0))
        getViewModel().apiCallEvent.observe(viewLifecycleOwner, BillerDetailsObserver(this, 1))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentBillerDetailBinding = FragmentBillerDetailBinding.inflate(inflater, container, false)
        fragmentBillerDetailBinding.theme = ThemeManager.currentTheme() as ThemeProvider
        fragmentBillerDetailBinding.view = this
        fragmentBillerDetailBinding.viewModel = getViewModel()
        fragmentBillerDetailBinding.lifecycleOwner = viewLifecycleOwner
        ViewUtils.logView(fragmentBillerDetailBinding.root, logTag)
        return fragmentBillerDetailBinding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.view_biller_delete) {
            // Both sides are upper-cased with the default locale, so the match ignores case:
            // "person" and "PERSON" both choose the first report name.
            if (payee?.payeetype?.uppercase(Locale.getDefault()) == "Person".uppercase(Locale.getDefault())) {
                analyticsEvent = AnalyticsEvent(Report.Name("NonFiservBiller_Delete"))
            } else if (payee?.payeetype?.uppercase(Locale.getDefault()) == "Merchant".uppercase(Locale.getDefault())) {
                analyticsEvent = AnalyticsEvent(Report.Name("FiservBiller_Delete"))
            }

            // The tap is consumed by returning true once the dialog is shown; what happens on
            // confirm or cancel is left to DeleteBillerDialogListener.
            BaseDialogHandle(
                1,
                19,
                getString(R.string.biller_details_delete_biller_title),
                getString(R.string.biller_details_delete_biller_subtitle),
                getString(R.string.biller_detail_delete),
                getString(R.string.biller_details_negative_button),
                null,
                DeleteBillerDialogListener(this),
                false,
                2,
                0,
                1
            ).show(parentFragmentManager, logTag)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked, so the delete action would not
        // show.
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()

        // Runs only when the arguments hold payee data; otherwise no lookup starts and the fields
        // keep their earlier values, though the adapters below are still rebuilt.
        if (arguments?.getSerializable("intent_bill_pay_add_payee_payee_info") != null) {
            payee = arguments?.getSerializable("intent_bill_pay_add_payee_payee_info") as BillPayee
            // Fetch payee Details from server
            val viewModel = getViewModel()
            val payeeIdentifier = payee?.payeeidentifier ?: ""
            val payeeName = payee?.name ?: ""
            // This runs on every resume, so each visit starts all three lists empty before the
            // lookup fills them.
            viewModel.scheduledPayments.clear()
            viewModel.upcomingPayments.clear()
            viewModel.paymentHistory.clear()
            // The request uses the payee's identifier and name, with empty strings when either is
            // missing; apiCallEvent is passed as the target event, which is the event
            // setupObservers watches.
            viewModel.callApi(
                viewModel.apiCallEvent,
                PayeeLookupRequest(payeeIdentifier, payeeName, null),
                BillerDetailsLoader(viewModel),
                loadingState = LoadingState.SHOW_PROCESSING
            )
            //Set Billers view
            val billerViewModel = getViewModel()
            // An empty BillPayee stands in for a null payee so the field reads below need no null
            // check on the payee itself.
            val billPayee = payee ?: BillPayee()
            billerViewModel.billerName.setValue(billPayee.name)
            // Long account numbers show only their last four digits
            if (!billPayee.accountnumber.isNullOrEmpty() && (billPayee.accountnumber?.length ?: 3) > 3) {
                billerViewModel.accountNumber.setValue(
                    billPayee.accountnumber?.substring(
                        (billPayee.accountnumber?.length ?: 4) - 4,
                        billPayee.accountnumber?.length ?: 4
                    ) ?: ""
                )
            } else if (!billPayee.accountnumber.isNullOrEmpty()) {
                // One to three characters are shown unchanged.
                billerViewModel.accountNumber.setValue(billPayee.accountnumber)
            }
            // address2 is added after a comma only when present, e.g. "12 Main St" and "Apt 4"
            // give "12 Main St, Apt 4".
            billerViewModel.address.setValue(
                "${if (billPayee.address1.isNullOrEmpty()) "" else billPayee.address1}" +
                    "${if (billPayee.address2.isNullOrEmpty()) "" else ", " + billPayee.address2}"
            )
            // Each part is added only when non-empty, e.g. "Austin", "TX" and "78701" give
            // "Austin, TX 78701".
            billerViewModel.cityStateZip.setValue(
                "${if (!billPayee.city.isNullOrEmpty()) billPayee.city else ""}" +
                    "${if (!billPayee.state.isNullOrEmpty()) ", " + billPayee.state else ""}" +
                    "${if (!billPayee.zip.isNullOrEmpty()) " " + billPayee.zip else ""}"
            )
        }

        // Only the scheduled list reacts to taps; the upcoming and history adapters get
        // EmptyItemHandler.
        onItemClickListener = BillerDetailsItemClickListener(this)

        scheduledAdapter = ScheduledPaymentAdapter(requireContext(), 1, onItemClickListener)
        upcomingAdapter = ScheduledPaymentAdapter(requireContext(), 2, EmptyItemHandler)
        historyAdapter = ScheduledPaymentAdapter(requireContext(), 3, EmptyItemHandler)
        // A RecyclerView lays out no rows without a layout manager; all three here are vertical
        // lists.
        fragmentBillerDetailBinding.rvScheduledPayment.layoutManager = LinearLayoutManager(requireContext())
        fragmentBillerDetailBinding.rvUpcomingPayment.layoutManager = LinearLayoutManager(requireContext())
        fragmentBillerDetailBinding.rvHistoryPayment.layoutManager = LinearLayoutManager(requireContext())
        fragmentBillerDetailBinding.rvScheduledPayment.adapter = scheduledAdapter
        fragmentBillerDetailBinding.rvUpcomingPayment.adapter = upcomingAdapter
        fragmentBillerDetailBinding.rvHistoryPayment.adapter = historyAdapter
    }

    /**
     * Callable as a no-argument function that pops this fragment's navigation back stack,
     * returning to the previous screen.
     */
    class DeleteConfirmCallback(val fragment: BillerDetailsFragment) : () -> Unit {
        override fun invoke() {
            NavControllerHelper.findNavController(fragment).popBackStack()
        }
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
