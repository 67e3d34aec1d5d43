/*
 * Hosts the credit builder loan hub: it loads loan detail into an activity-scoped
 * CreditBuilderLoanNavigator and embeds the transaction list. If the navigation arguments carry
 * payment info, onCreate forwards straight to the payment info destination. In that case the first
 * view is a blank placeholder, and onViewCreated only clears the flag. When the user comes back,
 * the real layout is inflated and the one-time setup runs. The binding and setup are kept across
 * later view recreations. A refresh result on "request_key_loan_detail_refresh" reruns the fetch,
 * and the "more" menu item re-adds a HubStateFragment whose state this fragment observes.
 */
package com.renmenia.creditbuilderloan.ui.hub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseActivity
import com.aldania.go2bank.R
import databinding.HubFragmentBinding
import hub.HubArgs
import hub.HubBaseFragment
import hub.HubPaymentInfoAction
import hub.HubStateChangedObserver
import hub.HubStateFragment
import hub.HubViewStateObserver
import hub.TransactionListFragment
import loan.CreditBuilderLoanNavigator
import service.CblService
import theme.ThemeManager

class CBLHubFragment : HubBaseFragment() {

    /**
     * Created on first use without synchronization, and the same instance is reused on every
     * "more" tap.
     */
    private val hubViewModel : HubStateFragment by lazy(LazyThreadSafetyMode.NONE) { HubStateFragment() }

    private val args : HubArgs by navArgs()

    lateinit var hubBinding :HubFragmentBinding

    /**
     * Guards one-time setup so a recreated view does not refetch, reset loanDetail or add a second
     * transaction list.
     */
    var fragmentAdded = false
    lateinit var viewModel : CreditBuilderLoanNavigator
    /**
     * Set in onCreate when payment info is present, and cleared by the next onViewCreated.
     */
    private var hasPaymentInfo = false


    var listener: CblService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        args.paymentInfo?.let { paymentInfo ->
            hasPaymentInfo = true
            findNavController().navigate(HubPaymentInfoAction(paymentInfo, false))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View{
        // There are three cases. An existing binding is reused and given the new view lifecycle
        // owner. No binding but pending payment info returns an empty View. Otherwise the hub
        // layout is inflated.
        return if(::hubBinding.isInitialized || hasPaymentInfo){
            if(::hubBinding.isInitialized) hubBinding.also { it.lifecycleOwner = viewLifecycleOwner }.root else View(requireContext())
        } else {
            hubBinding = HubFragmentBinding.inflate(inflater, container, false).also {
                it.lifecycleOwner = viewLifecycleOwner
                it.setTheme(ThemeManager.getCurrentTheme())
            }
            hubBinding.root
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        when(item.itemId)
        {
            R.id.menu_more ->{
                val employeeInfoTag = ""
                val fm : FragmentManager = parentFragmentManager
                var fragment: FragmentTransaction
                // If the fragment is already added, it is removed in its own commit before being
                // added again under an empty tag. Both commits allow state loss.
                if (hubViewModel.isAdded) {
                    fragment = fm.beginTransaction()
                    fragment.remove(hubViewModel)
                    fragment.commitAllowingStateLoss()
                }
                fragment = fm.beginTransaction()
                fragment.add(hubViewModel, employeeInfoTag)
                fragment.commitAllowingStateLoss()

                // Clearing earlier observers first keeps repeated taps from stacking
                // HubStateChangedObserver instances.
                hubViewModel.hubState.removeObservers(viewLifecycleOwner)
                hubViewModel.hubState.observe(viewLifecycleOwner, HubStateChangedObserver(this))
            }
            else ->{}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(
            AnalyticsEvent(Report.Name.PageNames.CblHub)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle and registered on every view creation. It receives the result
        // posted by CBLCloseLoanCompleteFragment before that page pops.
        parentFragmentManager.setFragmentResultListener("request_key_loan_detail_refresh", viewLifecycleOwner){ _, _ ->
            initViewModel()
        }

        if (!hasPaymentInfo) {
            if(!fragmentAdded) {
                // This is the same activity-scoped instance CBLHubLoanClosureFragment observes.
                // Assigning a new MutableLiveData drops any previous value and the observers
                // attached to the old one.
                viewModel = ViewModelProvider(activity as BaseActivity).get(CreditBuilderLoanNavigator::class.java)
                viewModel.loanDetail = MutableLiveData()
                initViewModel()
                // Places the transaction list in the transaction_list_view container through the
                // child fragment manager.
                childFragmentManager.beginTransaction()
                    .replace(R.id.transaction_list_view, TransactionListFragment::class.java, Bundle.EMPTY)
                    .commit()
                fragmentAdded = true
            }

        } else {
            // With the flag cleared, the next onCreateView inflates the real hub instead of the
            // placeholder.
            hasPaymentInfo = false
        }
    }

    private fun initViewModel() {
        // The loading indicator is shown first. HubViewStateObserver then receives the loanDetail
        // updates produced by the fetch.
        showLoading()
        viewModel
            .fetchLoanDetail(14)
        viewModel.loanDetail.observe(viewLifecycleOwner, HubViewStateObserver(this))
    }
}
