/*
 * Builds the list of sources a user can pick to move money in: linked bank accounts, debit cards,
 * and optional "link bank account", "add debit card" and eCash rows, shown in a RecyclerView.
 * onCreateView reads the dashboard and hide flags from the arguments, wires the adapter callbacks,
 * and observes the view model's debit card and linked account LiveData plus the feature
 * eligibility LiveData. Every emission stores its data in fields and calls populateItems, which
 * rebuilds the shared items list only once both card lists have arrived. Each row carries an
 * integer type (1 link bank, 2 linked account, 3 debit card, 5 add debit card, 6 eCash), and the
 * card click handler checks that type.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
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
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.moneymovement.reportingevents.MoneyMovementSelectCardReportingEvent
import com.aldania.core.features.p2p.TransferDebitReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem
import com.renmenia.commonui.components.customviews.DividerItemDecoration as ListDividerDecoration
import directions.ActionToSupportPage
import featurecontrol.FeatureControlManager
import eligibility.FeatureEligibilityViewModel
import com.aldania.core.features.moneymovement.FragmentMoneyInSelectCardBinding
import eligibility.FeatureEligibilityHelper
import xf.AccountDataHolder

class MoneyMovementSelectCardFragment : BaseFragment() {
    /**
     * Debit cards copied from debitCardsData; while null, populateItems does nothing.
     */
    private var cardItems: java.util.ArrayList<CardItem>? = null
    /**
     * Linked bank accounts copied from linkedAccountsData; while null, populateItems does nothing.
     */
    private var otherCardItems: java.util.ArrayList<CardItem>? = null
    private lateinit var fragmentMoneyInSelectCardBinding: FragmentMoneyInSelectCardBinding
    private lateinit var viewModel: ConfirmTransferViewModel
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    private lateinit var recycleView: RecyclerView
    private var adapter: MoneyMovementSelectCardAdapter? = null
    /**
     * Single list that populateItems clears and refills, then hands to the adapter; it is created
     * in onCreateView, so it must exist before any observer fires.
     */
    private lateinit var items: java.util.ArrayList<MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem>
    /**
     * Last row the user touched; every adapter callback except the ACH improve link sets it.
     */
    private var cardItem: CardItem? = null
    private var transferDebitReportingEvent: TransferDebitReportingEvent? = null
    private var isAchDashboard = false
    private var hideEcash = false
    private var hideAchLoad = false
    private lateinit var reportingEvent: MoneyMovementSelectCardReportingEvent
    private lateinit var achTransferAmountReportingEvent: MoneyMovementAchTransferAmountReportingEvent

    /**
     * Appends each linked account as a type 2 row with the "none" fee label; an empty list adds
     * nothing. Because it writes to items, it only works after onCreateView has created that list.
     */
    fun addCardItems(msCardItems: java.util.ArrayList<CardItem>) {
        if (msCardItems.size > 0) {
            for (i in msCardItems.indices) {
                val item: CardItem = msCardItems[i]
                items.add(
                    MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem(
                        item,
                        getString(R.string.none),
                        getString(R.string.transfer_money_from_another_bank),
                        getString(R.string.within_15_minutes),
                        2
                    )
                )
            }
        }
    }

    /**
     * Type 1 row whose CardItem holds only the label text, with both other fields empty.
     */
    fun createLinkBankAccountItem(): MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem {
        return MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem(
            CardItem(getString(R.string.link_bank_account), "", ""),
            getString(R.string.none),
            getString(R.string.transfer_money_from_another_bank),
            getString(R.string.within_15_minutes),
            1
        )
    }

    /**
     * Type 5 row with the debit card fee label and the brand name formatted into the transfer
     * text.
     */
    fun createAddDebitCardItem(): MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem {
        return MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem(
            CardItem(getString(R.string.add_debit_card), "", ""),
            getString(R.string.fee_debit_card),
            getString(R.string.transfer_money, getString(R.string.brand_name)),
            getString(R.string.within_15_minutes),
            5
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.aldania.go2bank.R.menu.menu_help, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstance: Bundle?): View? {
        val args = this.arguments
        // A missing key or missing arguments both yield false, as do the two hide flags below.
        isAchDashboard = args?.getBoolean("IS_ACH_DASHBOARD_KEY", false) ?: false
        hideEcash = args?.getBoolean("HIDE_ECASH") ?: false
        hideAchLoad = args?.getBoolean("HIDE_ACH_LOAD") ?: false

        fragmentMoneyInSelectCardBinding = FragmentMoneyInSelectCardBinding.inflate(inflater, container, false)
        fragmentMoneyInSelectCardBinding.ui = this
        fragmentMoneyInSelectCardBinding.theme = ThemeManager.instance.current() as ThemeProvider
        recycleView = fragmentMoneyInSelectCardBinding.recyclerView
        transferDebitReportingEvent = TransferDebitReportingEvent()
        adapter = MoneyMovementSelectCardAdapter(requireContext())
        recycleView.addItemDecoration(ListDividerDecoration(requireContext(), 0))
        recycleView.adapter = adapter
        recycleView.layoutManager = LinearLayoutManager(requireContext())
        // Must be assigned before the observers below fire, because populateItems clears and fills
        // this list.
        items = java.util.ArrayList()
        if (!isAchDashboard) {
            (requireActivity() as MainActivity).setActivityTitle(getString(R.string.title_transfer_in))
        } else {
            (requireActivity() as MainActivity).setActivityTitle(getString(R.string.title_bank_transfer))
            // The ACH dashboard gets its own title and also shows the expected ACH message.
            fragmentMoneyInSelectCardBinding.hereIsyourExpectedAch.visibility = View.VISIBLE
        }

        adapter?.onImproveAchClickListener = {
            achTransferAmountReportingEvent.report(null)
        }
        // Only debit card rows (type 3) open the confirmation directly; other rows just record the
        // selection and report.
        adapter?.onCardClickListener = { item ->
            cardItem = item.item
            reportingEvent.report(null)
            if (item.type == 3) openConfirm(item.item)
        }
        adapter?.onInfoClickListener = { item ->
            cardItem = item.item
            reportingEvent.report(null)
        }
        adapter?.onEditClickHandler = { item ->
            cardItem = item.item
        }
        adapter?.onOptionClickListener = { item ->
            cardItem = item.item
        }

        // A new view model is created for each view creation; its two LiveData streams feed the
        // observers below.
        viewModel = ConfirmTransferViewModel()
        viewModel.addCard()
        viewModel.loadAch()
        // Both list observers copy the data and rebuild using the current eligibility value,
        // treating null as not eligible.
        viewModel.debitCardsData.observe(viewLifecycleOwner) { cardItems = ArrayList(it); populateItems(this, FeatureControlManager.instance.eligibility.value == true) }
        viewModel.linkedAccountsData.observe(viewLifecycleOwner) { otherCardItems = ArrayList(it); populateItems(this, FeatureControlManager.instance.eligibility.value == true) }
        AccountDataHolder.annual?.let { viewModel.setAnnualBalanceAchTransferViewModel(it) }
        featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)
        featureEligibilityViewModel.loadEligibility(viewLifecycleOwner, null)
        val featureControlManager: FeatureControlManager? = FeatureControlManager.instance
        if (featureControlManager != null) {
            val eligibilityLiveData = featureControlManager.eligibility
            if (eligibilityLiveData != null) {
                // Rebuilds whenever eligibility changes, again treating a null value as not
                // eligible.
                eligibilityLiveData.observe(
                    viewLifecycleOwner
                ) { eCashEligible ->
                    populateItems(this, eCashEligible == true)
                }
            }
        }
        // Both reporting events are assigned only here, after the click callbacks that use them
        // are already attached.
        reportingEvent = MoneyMovementSelectCardReportingEvent()
        achTransferAmountReportingEvent = MoneyMovementAchTransferAmountReportingEvent()
        ViewUtils.setContentDescription(fragmentMoneyInSelectCardBinding.root, "")
        return fragmentMoneyInSelectCardBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The debit transfer event is sent on destroy unless its AddCvvKey entry is exactly
        // "true"; an absent entry still sends it.
        if (transferDebitReportingEvent?.get(Report.EventKey.AddCvvKey()) != "true") {
            transferDebitReportingEvent?.report(null)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Enables the options menu so onCreateOptionsMenu inflates the help menu.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Help opens the support FAQ page; the super result is still returned, so the item is not
        // marked as handled here.
        if(item.itemId == R.id.action_help) {
            val action = ActionToSupportPage(getString(R.string.support_ecash_faq_title), false, false, null, null, null)
            NavHostFragment.findNavController(this).navigate(action)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.report(AnalyticsEvent(Report.Name.PageNames.DebitCardDepositDashboardShown,this,Report.FraudInfo()))
    }

    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * Kept in the companion and given the fragment explicitly; every observer calls it, so it
         * must tolerate running many times with partial data.
         */
        fun populateItems(
            fragment: MoneyMovementSelectCardFragment,
            eCashValue: Boolean
        ) {
            val msCardItems= fragment.cardItems
            val msOtherCardItems= fragment.otherCardItems
            if (msCardItems == null || msOtherCardItems == null) {
                return
            }
            val cardItems:java.util.ArrayList<CardItem> = msCardItems
            val otherCardItems:java.util.ArrayList<CardItem>  = msOtherCardItems
            var hasDebitCard = false
            val items = fragment.items
            var isAddDebitCardAdded = false
            val viewModel = fragment.viewModel
            // Clearing first keeps repeated emissions from duplicating rows.
            items.clear()
            if (cardItems.size > 0) {
                hasDebitCard = true
            }
            // The ACH dashboard lists only linked accounts and the optional link row, with no
            // debit cards or eCash.
            if (fragment.isAchDashboard) {
                fragment.addCardItems(otherCardItems)
                if (viewModel.canLinkBankAccount) {
                    items.add(fragment.createLinkBankAccountItem())
                }
                fragment.adapter?.updateItems(items)
            } else {
                // With ACH loading hidden, the message views are shown in place of the bank rows,
                // but debit cards and eCash still follow.
                if (fragment.hideAchLoad){
                    fragment.fragmentMoneyInSelectCardBinding.chooseBankAccountLinkTitle.visibility = View.VISIBLE
                    fragment.fragmentMoneyInSelectCardBinding.hideAchLoadMessage.visibility = View.VISIBLE
                }else {
                    fragment.addCardItems(otherCardItems)
                    if (viewModel.canLinkBankAccount) {
                        items.add(fragment.createLinkBankAccountItem())
                    }
                }
                if (hasDebitCard) {
                    for (i in cardItems.indices) {
                        val item: CardItem = cardItems[i]
                        items.add(
                            MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem(
                                item,
                                fragment.getString(R.string.money_movement_fees_apply),
                                fragment.getString(R.string.transfer_money_from_another_bank),
                                fragment.getString(R.string.within_15_minutes),
                                3
                            )
                        )
                    }
                } else {
                    if (viewModel.canAddDebitCard) {
                        items.add(fragment.createAddDebitCardItem())
                    }
                    // Set even when adding a debit card is not allowed, so the later add-card step
                    // is skipped; with no cards the add row comes before eCash, otherwise after
                    // it.
                    isAddDebitCardAdded = true
                }
                if (eCashValue && !fragment.hideEcash) {
                    items.add(
                        MoneyMovementSelectCardAdapter.MoneyMovementSelectCardItem(
                            CardItem(
                                fragment.getString(R.string.money_movement_add_ecash),
                                "",
                                ""
                            ),
                            fragment.getString(R.string.using_app_min_20),
                            fragment.getString(R.string.add_money),
                            fragment.getString(R.string.within_15_minutes),
                            6
                        )
                    )
                }
                if (!isAddDebitCardAdded) {
                    //type 5 addDebitcardItem
                    if (cardItems.size < viewModel.maxDebitCards) {
                        if (viewModel.canAddDebitCard) {
                            items.add(fragment.createAddDebitCardItem())
                        }
                    }
                }
                fragment.adapter?.updateItems(items)
            }

            // The count includes every row type. Example: a non-ACH list holding just an "add
            // debit card" row (size 1) gets the no-debit-card title, while two or more rows get
            // the select-card title.
            if (items.size > 1 &&
                !fragment.isAchDashboard
            ) {
                fragment.fragmentMoneyInSelectCardBinding.chooseBankAccountLinkTitle.text =
                    fragment.getString(R.string.money_in_select_card_title)
            }else{
              val featureTitle = if (fragment.isAchDashboard){
                    R.string.money_in_select_card_subtitle
                }else{
                    R.string.money_in_select_card_title_has_no_debit_card
                }
                fragment.fragmentMoneyInSelectCardBinding.chooseBankAccountLinkTitle.text =
                    fragment.getString(featureTitle)
            }
        }
    }
}
