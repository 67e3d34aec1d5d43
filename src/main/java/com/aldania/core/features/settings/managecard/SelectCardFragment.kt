/*
 * Lets the user pick a card to manage. DDA bank accounts and secured credit card accounts come
 * from AccountDataHolder and fill two RecyclerViews that have vertical scrolling turned off.
 * Clicks go to BankAccountSelectHandler and SccSelectHandler, which receive the fragment.
 * openManageCard builds the manage-card arguments and navigates. In the dispute-transaction flow
 * it first merges the current arguments and navigates with pop-up-to. An analytics page event is
 * sent on every resume.
 */
package com.aldania.core.features.settings.managecard

import util.NavControllerHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.ThemeManager
import theme.ThemeProvider
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.SimpleBaseFragment
import com.aldania.core.features.settings.managecard.event.SelectCardEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.scc.data.Paymentinstrument
import com.aldania.networkcorelib.connections.scc.data.SCCEnrollmentStatus
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import fg.SpacingItemDecoration
import nl.BankAccountSelectHandler
import nl.SccSelectHandler
import ol.ItemListAdapter
import rh.FragmentManageCardBinding
import xf.AccountDataHolder
import payment.PaymentInstrumentType
import navhelper.NavigationHelper

class SelectCardFragment : SimpleBaseFragment() {
    private lateinit var fragmentManageCardBinding: FragmentManageCardBinding
    private lateinit var bankAccountRecycleView: RecyclerView
    private lateinit var bankAccountAdapter: ItemListAdapter<DDAAccountsResponse.DDAAccountInfo>
    private lateinit var securityCreditCardRecycleView: RecyclerView
    private lateinit var securityCreditCardAdapter: ItemListAdapter<Sccaccount>

    private lateinit var selectCardEvent: SelectCardEvent

    companion object {

        /**
         * Null identifier, status or last4Pan values are stored as "", so the receiver always
         * finds a string. For example, last4Pan null gives "".
         */
        fun openManageCard(
            selectCardFragment: SelectCardFragment, accountType: PaymentInstrumentType, accountIdentifier: String?,
            accountStatus: String?, last4Pan: String?
        ) {
            val bundle = Bundle().apply {
                putString("accountType", accountType.value)
                putString("accountIdentifier", accountIdentifier?:"")
                putString("accountStatus", accountStatus?:"")
                putString("last4Pan", last4Pan?:"")
            }
            // if flow from txn dispute, need to get the args from previous navigation
            if (selectCardFragment.arguments?.getString("start_node_of_flow") == "start_node_dispute_transaction"){
                with(bundle) {
                    // putAll runs after the four puts, so any of those keys already in the current
                    // arguments overwrites the freshly set value. Keys such as start_node_of_flow
                    // carry forward as well.
                    this.putAll(selectCardFragment.arguments)
                }
                // pop to manage card in txn dispute flow
                NavigationHelper.navigateWithPopUpTo(
                    NavControllerHelper.findNavController(selectCardFragment),
                    R.id.select_card_to_manage_fragment,
                    R.id.manage_card_fragment,
                    bundle,
                    true
                )
            }else{
                // normal flow, navigate to manage card from select card
                NavHostFragment.findNavController(selectCardFragment).navigate(R.id.action_settings_start_manage_card, bundle, null)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        fragmentManageCardBinding =
            FragmentManageCardBinding.inflate(inflater, container, false)
        fragmentManageCardBinding.lifecycleOwner = viewLifecycleOwner
        fragmentManageCardBinding.themeProvider = ThemeManager.getTheme() as ThemeProvider
        // The RecyclerViews are cached here so onViewCreated can set them up without going through
        // the binding.
        bankAccountRecycleView = fragmentManageCardBinding.recyclerViewBankAccount
        securityCreditCardRecycleView = fragmentManageCardBinding.recyclerViewScc
        return fragmentManageCardBinding.root
    }

    /**
     * Fires on every resume, including when the user comes back to this screen from a later one.
     */
    override fun onResume() {
        super.onResume()

        val event = AnalyticsEvent(Report.Name.PageNames.SelectCard)
        AnalyticsTracker.trackEvent(event)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectCardEvent = SelectCardEvent()
        // Both lists use ItemListAdapter and differ by the integer argument and item type. The
        // bank list uses 1 and the credit card list uses 2.
        bankAccountAdapter = ItemListAdapter(1)

        // DDA accounts
        bankAccountRecycleView.addItemDecoration(SpacingItemDecoration(requireContext(), 0))
        bankAccountRecycleView.adapter = bankAccountAdapter

        // When ddaAccounts is null the adapter stays empty. Otherwise its list is replaced as a
        // whole and fully refreshed.
        AccountDataHolder.ddaAccounts?.let { bankAccount ->
            bankAccountAdapter.items.let { list ->
                list.clear()
                list.addAll(bankAccount)
                bankAccountAdapter.notifyDataSetChanged()
            }
        }

        // The anonymous manager returns false from canScrollVertically, so the list does not
        // scroll by itself.
        bankAccountRecycleView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        securityCreditCardAdapter = ItemListAdapter(2)
        securityCreditCardRecycleView.addItemDecoration(SpacingItemDecoration(requireContext(), 0))
        securityCreditCardRecycleView.adapter = securityCreditCardAdapter

        val pInstruments: MutableList<Paymentinstrument> = mutableListOf()
        AccountDataHolder.sccAccounts?.forEach { scc ->
            if (scc.enrollmentstatus.equals(
                    SCCEnrollmentStatus.APPROVED.status, true
                ) ||
                scc.enrollmentstatus.equals(
                    SCCEnrollmentStatus.LOCKED.status, true
                )
            ) {
                scc.accountholders?.forEach { aH ->
                    aH.paymentinstruments.forEach { pi ->
                        pInstruments.add(pi)
                    }
                }
            }
        }

        // The secured credit card list shows exactly what filterSccAccounts returns. A null result
        // leaves the adapter empty.
        val sccAccounts = AccountDataHolder.filterSccAccounts(AccountDataHolder.sccAccounts)
        sccAccounts?.let { accounts ->
            securityCreditCardAdapter.items.let { list ->
                list.clear()
                list.addAll(accounts)
                securityCreditCardAdapter.notifyDataSetChanged()
            }
        }

        securityCreditCardRecycleView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The handlers are attached after both adapters are filled. Each receives this fragment.
        bankAccountAdapter.onAccountClick = BankAccountSelectHandler(this)
        securityCreditCardAdapter.onSccClick = SccSelectHandler(this)

    }
}
