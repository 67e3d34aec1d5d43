/*
 * Lets the user pick an external card for moving money out. onCreateView inflates the layout,
 * creates both reporting events and starts observing feature eligibility. onViewCreated builds the
 * card list with MoneyMovementSelectCardAdapter and its click listeners. It then creates
 * ConfirmTransferViewModel, loads its data, observes four LiveData streams, loads the account when
 * one is held, and shows the progress overlay. The help menu item opens the support page, and a
 * page-shown analytics event is tracked on every resume.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import theme.AppTheme
import theme.ThemeManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.moneymovement.reportingevents.MoneyMovementSelectCardReportingEvent
import com.aldania.core.features.p2p.TransferDebitReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem
import fg.SpacingItemDecoration
import hk.AdapterItemClickListener
import hk.AdapterItemLongClickListener
import hk.CardItemsObserver
import hk.CardSelectedListener
import directions.ActionToSupportPage as HelpNavDirections
import observers.ObserverWrapper as LiveDataObserverAdapter
import observers.ObserverWrapper
import eligibility.FeatureEligibilityViewModel
import rh.FragmentMoneyMovementOutSelectCardBinding
import eligibility.FeatureEligibilityHelper
import xf.AccountDataHolder

class MoneyMovementOutSelectCardFragment : BaseFragment() {

    lateinit var binding: FragmentMoneyMovementOutSelectCardBinding
    /**
     * Assigned in onCreateView; onViewCreated relies on that having already run.
     */
    lateinit var recycleView: RecyclerView
    var adapter: MoneyMovementSelectCardAdapter?=null
    var cardItems: List<MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem>?=null
    lateinit var viewModel: ConfirmTransferViewModel
    var selectedCard: CardItem?=null
    lateinit var transferDebitReportingEvent: TransferDebitReportingEvent
    lateinit var selectCardReportingEvent: MoneyMovementSelectCardReportingEvent
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel

    /**
     * Reached only because onViewCreated calls setHasOptionsMenu(true).
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_money_out_select_card, container, false, null)
        binding.lifecycleOwner = this
        binding.theme = ThemeManager.themeData.value as AppTheme?
        recycleView = binding.recyclerView
        transferDebitReportingEvent= TransferDebitReportingEvent()
        selectCardReportingEvent= MoneyMovementSelectCardReportingEvent()
        featureEligibilityViewModel=FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this,featureEligibilityViewModel,null,6)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_help -> {
                val helpNavDirections = HelpNavDirections(
                    getString(R.string.support_p2p_faq_title),
                    false,
                    false,
                    null,
                    null,
                    null
                )
                // Opens the support page titled with the P2P FAQ string.
                NavHostFragment.findNavController(this)
                    .navigate(helpNavDirections)
            }
        }
        // Every item, the help item included, returns the base class's result.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Fires on each resume, so returning to this screen records the page again.
        AnalyticsTracker.track(
            AnalyticsEvent(
                Report.Name.PageNames.DebitCardDepositDashboardShown,
                this,
                Report.FraudInfo()
            )
        )
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        adapter= MoneyMovementSelectCardAdapter(requireContext())
        // The adapter and decoration are attached before the layout manager; the list stays empty
        // until the observers below deliver items.
        recycleView.addItemDecoration(SpacingItemDecoration(requireContext(),ValueDefined.DEFAULT_VALUE))
        recycleView.adapter=adapter
        recycleView.layoutManager=LinearLayoutManager(requireContext())

        adapter?.itemClickListener= AdapterItemClickListener(this)
        adapter?.itemLongClickListener= AdapterItemLongClickListener(this)

        // Constructed directly, so a new instance, with fresh state, is made each time the view is
        // created.
        viewModel = ConfirmTransferViewModel(0)
        // initialize runs before loadData, and both run before any observer is attached.
        viewModel.initialize()
        viewModel.loadData()
        // ObserverWrapper codes 27, 28 and 29 go with the card-items, second-data and
        // card-selected observers.
        viewModel.dataOne.observe(viewLifecycleOwner, ObserverWrapper(27, CardItemsObserver(this)))
        viewModel.dataTwo.observe(viewLifecycleOwner, ObserverWrapper(28, DataTwoObserver(this)))
        viewModel.cardsData.observe(viewLifecycleOwner, ObserverWrapper(29, CardSelectedListener(this)))
        // The same ObserverWrapper class is used here under its alias, with code 0.
        viewModel.dataV.observe(viewLifecycleOwner, LiveDataObserverAdapter(ValueDefined.DEFAULT_VALUE, PaymentDetailViewModel(this)))

        // The account is loaded only when AccountDataHolder has one; otherwise this step is
        // skipped.
        AccountDataHolder.account?.let { viewModel.loadAccount(it) }
        // Both the overlay container and the progress bar are shown once loading has started.
        binding.progressbarLayoutContainer.setVisibility(View.VISIBLE)
        binding.progressbarLayout.setVisibility(View.VISIBLE)
    }

    companion object {
        private object ValueDefined {
            const val DEFAULT_VALUE = 0
        }
    }

}
