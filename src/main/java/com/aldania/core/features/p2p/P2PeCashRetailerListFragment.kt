/*
 * Shows the eCash retail partners in the peer-to-peer send flow and passes the chosen one on to
 * the confirmation screen. onCreateView inflates the data-binding layout and gets the send view
 * model from the hosting activity. It also reads an optional reporting event from the fragment
 * arguments. observeViewModel fills the list from the partners response. onPartnerSelected copies
 * the partner's id, logo and fee into the shared view model, records the partner name for
 * analytics and navigates on. Both of these use the lateinit binding and view model, so
 * onCreateView must have run before either is called.
 */
package com.aldania.core.features.p2p

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.Report
import com.aldania.core.features.p2p.send.P2PSendDetailReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.ecash.data.ECashPartnersResponse
import pk.ECashRetailerListBaseFragment
import pk.ECashRetailerViewModel
import rh.FragmentP2pEcashRetailersBinding

class P2PeCashRetailerListFragment : ECashRetailerListBaseFragment() {

    lateinit var p2pViewModel: P2PSendViewModel
    lateinit var fragmentP2pEcashRetailersBinding: FragmentP2pEcashRetailersBinding

    /**
     * Stays null when the arguments hold no event under the NameHolder key, and then no partner
     * name is recorded.
     */
    var reportingEvent: P2PSendDetailReportingEvent? = null

    val defaultReportingEvent = P2PSendDetailReportingEvent()

    override fun getLayoutId() = R.layout.fragment_p2p_ecash_retailers
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        fragmentP2pEcashRetailersBinding = FragmentP2pEcashRetailersBinding.inflate(inflater, container, false)
        fragmentP2pEcashRetailersBinding.lifecycleOwner = viewLifecycleOwner
        fragmentP2pEcashRetailersBinding.color = ThemeManager.getTheme() as ThemeProvider
        // Scoping to the activity returns the same view model instance to every fragment of that
        // activity, so the retailer details written here can be read by later screens of the flow.
        p2pViewModel = ViewModelProvider(activity as FragmentActivity)[P2PSendViewModel::class.java]

        reportingEvent =
            arguments?.getParcelable(P2PSendDetailReportingEvent.NameHolder.name.value)

        return fragmentP2pEcashRetailersBinding.root
    }

    override fun observeViewModel() {
        (vms as ECashRetailerViewModel).ecashPartners.observe(viewLifecycleOwner) {
            // A null response, missing data or an empty partner list leaves the list unchanged.
            if (it != null && it.dataContent?.partners != null && it.dataContent!!.partners!!.isNotEmpty()) {
                fragmentP2pEcashRetailersBinding.ecashRetailerList.setEcashList(ArrayList(it.dataContent!!.partners!!))
            }
        }
    }

    override fun onPartnerSelected(partner: ECashPartnersResponse.Partner) {

        // A missing id, logo or fee is stored as an empty string instead of null.
        val partnerId = partner.partnerid ?: ""
        p2pViewModel.retailerDetails.partnerId = partnerId
        val logoId = partner.logoid ?: ""
        p2pViewModel.retailerDetails.logoId = logoId
        val faceFee = partner.facefee ?: ""
        p2pViewModel.retailerDetails.faceFee = faceFee

        // partnername.toString() turns a null name into the text "null".
        reportingEvent?.set(Report.EventKey.RetailPaymentMethodKey(), partner.partnername.toString())

        // This is the fragment's own Bundle, so the puts below change it in place. When it is
        // null, navigation goes ahead with no arguments.
        val args = arguments
        args?.putParcelable("retailer_key", partner)
        args?.putParcelable(P2PSendDetailReportingEvent.NameHolder.name.value, reportingEvent)

        NavHostFragment.findNavController(this)
            .navigate(R.id.action_start_p2p_ecash_confirm_fragment, args, null)
    }
}
