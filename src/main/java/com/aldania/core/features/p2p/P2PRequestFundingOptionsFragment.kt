/*
 * Builds the screen for choosing a funding source when requesting money, using data binding and
 * the P2PSendViewModel shared with the hosting activity. onCreateView creates the binding and must
 * run before onViewCreated, observeState or setFundingEnabled, because all three use that binding.
 * The Continue button starts disabled and only setFundingEnabled turns it on. Primary funding
 * changes reach the screen through PrimaryFundingObserver. Continue hands the PIN check to
 * requestViewModel(), and Cancel opens the cancel dialog.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.core.features.p2p.request.P2PRequestReportingEvent
import com.aldania.go2bank.R
import databinding.FragmentP2pRequestFundingOptionsBinding
import observers.PrimaryFundingObserver
import theme.ThemeManager
import theme.ThemeProvider

class P2PRequestFundingOptionsFragment : CblService() {
    private val TAG = "P2PRequestFundingOptionsFragment"

    /**
     * Assigned in onCreateView; reading it earlier, for example from setFundingEnabled, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var fragmentP2pFundingOptionsBinding: FragmentP2pRequestFundingOptionsBinding

    private var primaryFundingOptions: BaseDialogHandle? = null
    private var secondaryFundingOptions: BaseDialogHandle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentP2pFundingOptionsBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_p2p_request_funding_options, container, false)
        // Without a lifecycle owner, LiveData used in the layout's binding expressions would not
        // refresh the views.
        fragmentP2pFundingOptionsBinding.lifecycleOwner = viewLifecycleOwner
        // Scoping the view model to the activity lets fragments of the same activity share one
        // P2PSendViewModel instance.
        viewModel = ViewModelProvider(activity as FragmentActivity).get(P2PSendViewModel::class.java)
        fragmentP2pFundingOptionsBinding.fragment = requestViewModel()
        fragmentP2pFundingOptionsBinding.state = createState()
        fragmentP2pFundingOptionsBinding.theme = ThemeManager.currentTheme.value as ThemeProvider?
        fundingMode = 3
        // Stays null when there are no arguments or the key is missing.
        requestViewModel().reportingEvent = arguments?.getParcelable(P2PRequestReportingEvent.NameHolder.name.value)
        return fragmentP2pFundingOptionsBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.track(AnalyticsEvent(
            Report.Name.PageNames.Rewards,
            this,
            listOf(1, 3),
            Report.FraudInfo()
        ))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        fragmentP2pFundingOptionsBinding.fundingOptionsFragment.btnContinue.text = getString(R.string.p2p_request_money)
        // Disabled here so that Continue cannot be pressed until setFundingEnabled(true) is
        // called.
        fragmentP2pFundingOptionsBinding.fundingOptionsFragment.btnContinue.isEnabled = false
        // childFragmentManager is passed so that any dialog the PIN check shows belongs to this
        // fragment.
        fragmentP2pFundingOptionsBinding.fundingOptionsFragment.btnContinue.setOnClickListener { requestViewModel().checkInitiateRequestPin(childFragmentManager) }
        fragmentP2pFundingOptionsBinding.fundingOptionsFragment.btnCancelTransaction.setOnClickListener {
            this.showCancelDialog()
        }
    }

    override fun observeState() {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so it
        // never touches a stale binding.
        requestViewModel().primaryFunding.observe(viewLifecycleOwner, PrimaryFundingObserver(this))
    }

    override fun setFundingEnabled(isEnabled: Boolean) {
        fragmentP2pFundingOptionsBinding.fundingOptionsFragment.btnContinue.isEnabled = isEnabled
    }

}
