/*
 * Shows the user's linked external debit cards and bank accounts in two lists that do not scroll
 * on their own, and opens dialogs or navigates for removal confirmations, unavailable notices and
 * results. onCreateView builds the binding and both adapters and wires the listeners and LiveData
 * observers, which also creates the view model. It then reads the current feature control and a
 * holder flag to pick the toolbar title, each section's visibility and whether viewModel.update()
 * runs. The two visibility LiveData fields are read by the layout and by the companion
 * updateTitle, so the posted list title follows whichever section is hidden.
 */
package com.aldania.core.features.moneymovement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.forter.mobile.fortersdk.ForterSDK
import com.forter.mobile.fortersdk.models.NavigationType
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.core.MainActivity
import com.aldania.core.features.moneymovement.reportingevents.ManageDebitCardsReportingEvent
import com.aldania.core.features.moneymovement.reportingevents.UnlinkAccountsReportingEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.externalcards.data.CardItem
import managecards.CardListAdapter
import managecards.DebitCardClickListener
import managecards.BankAccountClickListener
import managecards.BankAccountActionListener
import managecards.DeleteCardListener
import managecards.FeatureControlObserver
import managecards.TitleObserver
import managecards.DebitCardsObserver
import observers.ObserverWrapper
import managecards.RuleDisplayState
import managecards.FragmentActivateCardBinding
import managecards.FragmentInterestRatesBinding
import managecards.ViewStateObserver
import xf.AccountDataHolder
import bindings.FragmentManageDebitCardsBinding
import com.renmenia.commonui.components.customviews.DividerItemDecoration
import eligibility.FeatureEligibilityHelper
import featurecontrol.FeatureControlManager
import eligibility.FeatureEligibilityViewModel
import observers.AchResultObserver
import resultlisteners.AchLinkResultListener
import theme.ThemeManager
import theme.ThemeProvider
import java.util.ArrayList

class ManageDebitCardsFragment: BaseFragment() {
    private val tag: String = "MoneyDebitCardsFragment"
    val unlinkAccountsReportingEvent = UnlinkAccountsReportingEvent()
    private lateinit var recycleViewDebitCards: RecyclerView
    private lateinit var recycleViewBankAccounts: RecyclerView
    /**
     * Assigned only in initializeViewModelObservers, so anything that touches it before
     * onCreateView has reached that call throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: ConfirmTransferViewModel
    private lateinit var dialogSuccess: BaseDialogHandle
    var debitCardAdapter: CardListAdapter? = null
    var bankAccountAdapter: CardListAdapter? = null
    /**
     * Neither list is assigned in this class, so reading either before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var debitCards: ArrayList<CardItem>
    lateinit var bankCards: ArrayList<CardItem>
    private lateinit var achTransferAmountReportingEvent: MoneyMovementAchTransferAmountReportingEvent
    /**
     * Holds at most one delete confirmation at a time, because showDeleteConfirmDialog dismisses
     * the old one before replacing it.
     */
    var confirmDialog: BaseDialogHandle? = null
    private lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    private lateinit var featureControlManager: FeatureControlManager

    /**
     * Each holds View.VISIBLE or View.GONE once onCreateView has set it, and stays null before
     * that. onResume and updateTitle compare against these values, so a null matches neither
     * VISIBLE nor GONE.
     */
    val debitCardsVisibility = MutableLiveData<Int?>()
    val bankAccountsVisibility = MutableLiveData<Int?>()
    /**
     * Written only with postValue from updateTitle, so observers get the new title on a later
     * main-thread pass, not at once.
     */
    val titleLiveData = MutableLiveData<String>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, as onCreateView requires. The returned root
        // is attached by the fragment manager.
        val dataBinding = FragmentManageDebitCardsBinding.inflate(
            inflater, container, false
        )
        // A null current theme passes through the nullable cast as null, and a value of any other
        // type throws ClassCastException.
        dataBinding.theme = ThemeManager.currentTheme.value as ThemeProvider?
        dataBinding.lifecycleOwner = viewLifecycleOwner
        // Exposes the fragment to the layout so its binding expressions can read the LiveData
        // fields above. Because a lifecycle owner is set, those bound views update when the values
        // change.
        dataBinding.manageDebitCardsFragment = this

        recycleViewDebitCards = dataBinding.recyclerViewDebitCards
        recycleViewBankAccounts = dataBinding.recyclerViewBankAccounts

        // Must be set before initializeFeatureControl and before the featureControl value is read
        // further down.
        featureControlManager = FeatureControlManager.getInstance(requireContext())

        debitCardAdapter = CardListAdapter()
        recycleViewDebitCards.addItemDecoration(DividerItemDecoration(requireContext(), 0))
        recycleViewDebitCards.adapter = debitCardAdapter
        // Vertical scrolling is turned off for this list, so its rows never scroll inside the list
        // itself. The bank account list below is set up the same way.
        recycleViewDebitCards.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        bankAccountAdapter = CardListAdapter()
        recycleViewBankAccounts.addItemDecoration(DividerItemDecoration(requireContext(), 0))
        recycleViewBankAccounts.adapter = bankAccountAdapter
        recycleViewBankAccounts.layoutManager = object : LinearLayoutManager(requireContext()) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }

        // The order matters. Observers are attached here, and initializeViewModelObservers creates
        // viewModel, which the branches below call update() on.
        initializeFeatureControl()

        // Initialize listeners
        initializeClickListeners()

        // Initialize viewModel observers
        initializeViewModelObservers()

        // This is a snapshot of the value at this moment. The branch below runs once per view
        // creation and does not run again when the value changes later.
        val featureControlType = featureControlManager.featureControl.value

        // The local name differs from the holder property it reads, but the value is the holder's
        // isInternationalTransferEnabled flag.
        val isInternalTransferEnabled = AccountDataHolder.isInternationalTransferEnabled
        if (featureControlType != null) {
            if (isInternalTransferEnabled) {
                // True when either debit card feature is enabled. This flag controls whether the
                // debit card section is shown.
                val isBankToLinkEnabled =
                    (featureControlType.isEnabled("TransferFromAccountToExternalDebitCard")
                        || (featureControlType.isEnabled("FundAccountViaExternalDebitCard")))
                // True when either bank account feature is enabled. This flag controls whether the
                // bank account section is shown.
                val isDebitToLinkEnabled =
                    (featureControlType.isEnabled("TransferFromAccountToExternalBankAccount")
                        || (featureControlType.isEnabled("FundAccountViaExternalBankAccount")))
                // Example: if both flags are true, both sections are shown and update() runs. If
                // only the debit card flag is true, the bank section is hidden and update() is not
                // called. If neither is true, no branch runs, so the title is left alone, both
                // visibility values stay null and update() is skipped.
                if (isBankToLinkEnabled && isDebitToLinkEnabled) {
                    (requireActivity() as MainActivity).updateTitle(
                        getString(
                            R.string.title_manage_debit_cards
                        )
                    )
                    debitCardsVisibility.value = View.VISIBLE
                    bankAccountsVisibility.value = View.VISIBLE
                    viewModel.update()
                } else if (isBankToLinkEnabled) {
                    (requireActivity() as MainActivity).updateTitle(getString(R.string.title_manage_cards))
                    debitCardsVisibility.value = View.VISIBLE
                    bankAccountsVisibility.value = View.GONE
                } else if (isDebitToLinkEnabled) {
                    (requireActivity() as MainActivity).updateTitle(
                        getString(
                            R.string.title_manage_accounts
                        )
                    )
                    // In this branch only the bank section is shown, so updateTitle will use the
                    // bank-account-only list title.
                    debitCardsVisibility.value = View.GONE
                    bankAccountsVisibility.value = View.VISIBLE
                    viewModel.update()
                }
            } else {
                // When the flag is off, the bank section is always shown and update() always runs.
                // Only the title and the debit card section's visibility depend on the controls
                // checked here.
                if (featureControlType.isEnabled("FundAccountViaExternalDebitCard")
                    || featureControlType.isEnabled("TransferFromAccountToExternalDebitCard")
                ) {
                    (requireActivity() as MainActivity).updateTitle(
                        getString(
                            R.string.title_manage_debit_cards
                        )
                    )
                    debitCardsVisibility.value = View.VISIBLE
                } else if (featureControlType.isEnabled("FundAccountViaExternalBankAccount")) {
                    (requireActivity() as MainActivity).updateTitle(
                        getString(
                            R.string.title_manage_accounts
                        )
                    )
                    // Only the fund-via-bank-account control is enabled here, so the debit card
                    // section is hidden and the bank section is shown by the shared line below.
                    debitCardsVisibility.value = View.GONE
                } else {
                    (requireActivity() as MainActivity).updateTitle(
                        getString(
                            R.string.title_manage_debit_cards
                        )
                    )
                    debitCardsVisibility.value = View.VISIBLE
                }
                // This line is shared by all three branches above, so the bank section never ends
                // up hidden while the flag is off.
                bankAccountsVisibility.value = View.VISIBLE
                viewModel.update()
            }
        } else {
            // Default
            (requireActivity() as MainActivity).updateTitle(
                getString(
                    R.string.title_manage_debit_cards
                )
            )
            // When no feature control value is available yet, both sections are shown under the
            // debit cards title.
            debitCardsVisibility.value = View.VISIBLE
            bankAccountsVisibility.value = View.VISIBLE
            viewModel.update()
        }
        // Runs after the visibility has been chosen. The eligibility view model comes from
        // FeatureEligibilityHelper, and observing it is also left to that helper.
        initializeFeatureEligibilityViewModelObservers()
        achTransferAmountReportingEvent = MoneyMovementAchTransferAmountReportingEvent()
        ManageDebitCardsReportingEvent()
        // This starts the linked cards page event. onStop ends it with a matching endEvent.
        AnalyticsTracker.trackEvent(AnalyticsEvent(Report.Name.PageNames.LinkedCardsAccts))
        ViewUtils.makeAccessible(dataBinding.root, "")
        return dataBinding.root
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.trackEvent(AnalyticsEvent(Report.Name.PageNames.Manage))
        // Links are refreshed on each resume only when the debit card section is visible and an
        // email is known. Otherwise no refresh starts.
        if(debitCardsVisibility.value == View.VISIBLE){
            val email = AccountDataHolder.email
            if (email != null) {
                viewModel.refreshLinks(email)
            }
        }
        // A navigation event is sent to Forter only when the holder says this card type is
        // supported.
        if(AccountDataHolder.isCCPOSCardSupported) {
            ForterSDK.getInstance().trackNavigation(NavigationType.PRODUCT, "debitCardDeposit.state.depositDashboardShown")
        }
    }

    override fun onStop() {
        super.onStop()
        // This closes the page event that onCreateView started. onResume tracks a different page
        // name, which this call does not end.
        AnalyticsTracker.endEvent(AnalyticsEvent(Report.Name.PageNames.LinkedCardsAccts))
    }

    private fun initializeFeatureControl() {
        // The observer is tied to the view lifecycle, so it is removed when the view is destroyed
        // and attached again on the next onCreateView.
        featureControlManager.featureControl.observe(
            viewLifecycleOwner,
            ObserverWrapper(8, FeatureControlObserver.INSTANCE)
        )
    }

    private fun initializeClickListeners() {
        debitCardAdapter?.cardClickListener = DebitCardClickListener(this)
        debitCardAdapter?.titleUpdateListener = RuleDisplayState(this)

        if (bankAccountAdapter != null) {
            // Created without being attached to the adapter
            BankAccountClickListener(this)
        }
        bankAccountAdapter?.editBankAccountClickListener = FragmentInterestRatesBinding(this)
        bankAccountAdapter?.bankAccountActionListener = BankAccountActionListener(this)
    }

    private fun initializeViewModelObservers() {
        // The view model is created here and not taken from a ViewModelProvider, so a new instance
        // replaces the old one each time the view is created.
        viewModel = ConfirmTransferViewModel(0)
        viewModel.titleData.observe(viewLifecycleOwner, ObserverWrapper(0, TitleObserver(this)))
        viewModel.debitCardsData.observe(viewLifecycleOwner, ObserverWrapper(1, DebitCardsObserver(this)))
        viewModel.cardStatusData.observe(viewLifecycleOwner, ObserverWrapper(2, FragmentActivateCardBinding(this)))
        viewModel.linkedAccountsData.observe(viewLifecycleOwner, ObserverWrapper(3, LinkedAccountsObserver(this)))
        viewModel.viewState.observe(viewLifecycleOwner, ObserverWrapper(4, ViewStateObserver(this)))
        viewModel.errorData.observe(viewLifecycleOwner, ObserverWrapper(5, ErrorObserver(this)))
        // The ACH result observer is the only one here that is not wrapped in ObserverWrapper. It
        // takes the fragment and the number directly.
        viewModel.achResultData.observe(viewLifecycleOwner, AchResultObserver(12, this))
        viewModel.transferAmountData.observe(viewLifecycleOwner, ObserverWrapper(6, TransferAmountObserver(this)))
        viewModel.productData.observe(viewLifecycleOwner, ObserverWrapper(7, ProductObserver(this)))
        // The listener is registered on the parent fragment manager under this key. It receives
        // results only while the view lifecycle is at least STARTED and is removed when that
        // lifecycle is destroyed.
        parentFragmentManager.setFragmentResultListener(
            "request_key_ach_link_success",
            viewLifecycleOwner,
            AchLinkResultListener(this, 9)
        )
    }

    private fun initializeFeatureEligibilityViewModelObservers() {
        // The returned instance is kept in a field, and the same instance is handed to the helper
        // to observe.
        featureEligibilityViewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(
            this, featureEligibilityViewModel
        )
    }


    fun navigateToResult(
        status: MoneyMovementResultFragment.Status,
        type: MoneyMovementResultFragment.Type,
        message: String,
        description: String
    ) {
        // The status and type are stored as Serializable and the two texts as strings under fixed
        // keys. The whole bundle is passed as the navigation arguments to the result destination.
        val bundle = Bundle()
        bundle.putSerializable("Status_key", status)
        bundle.putSerializable("Type_key", type)
        bundle.putString("Message_header", message)
        bundle.putString("Message_description", description)
        NavHostFragment.findNavController(this)
            .navigate(R.id.action_to_money_movement_result_fragment, bundle, null)
    }

    fun showUnavailableDialog() {
        dialogSuccess = BaseDialogHandle(
            1,
            4,
            getString(R.string.bank_transfer_unavailable),
            getString(R.string.you_are_unavailable_to_use_this_feature_at_this_time),
            getString(R.string.OK),
            null,
            null,
            object : BaseDialogHandle.DialogCallback {
                // Every path that closes the dialog with a choice dismisses it and pops back to the
                // home pager's first page (home_dashboard_fragment), which itself stays on the
                // stack. onDismiss does nothing, so a dismissal never navigates twice.
                override fun onPositiveClick() {
                    dialogSuccess.dismiss()
                    NavHostFragment.findNavController(this@ManageDebitCardsFragment)
                        .popBackStack(R.id.home_dashboard_fragment, false)
                }

                override fun onCancelClick() {
                    dialogSuccess.dismiss()
                    NavHostFragment.findNavController(this@ManageDebitCardsFragment)
                        .popBackStack(R.id.home_dashboard_fragment, false)
                }

                override fun onMessage(baseDialogHandle: BaseDialogHandle, message: String) {
                    dialogSuccess.dismiss()
                    NavHostFragment.findNavController(this@ManageDebitCardsFragment)
                        .popBackStack(R.id.home_dashboard_fragment, false)
                }

                override fun onDismiss() {
                }
            },
            false,
            0,
            0,
            0
        )
        // The dialog is shown only while the fragment is attached to a fragment manager. Otherwise
        // it is built but never displayed, and dialogSuccess still points to it.
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            dialogSuccess.show(fragmentManager, tag)
        }
    }

    companion object {
        const val INITIAL_STATE: Int = 0

        @JvmStatic
        fun updateTitle(fragment: ManageDebitCardsFragment) {
            // Example: with the debit card section GONE and linkedBankAccountCount = 2, the plural
            // for 2 is formatted with 2 and inserted into the single-count title. This check comes
            // first, so if both sections are GONE the bank wording wins.
            if (fragment.debitCardsVisibility.value == View.GONE) {
                fragment.titleLiveData.postValue(
                    fragment.getString(
                        R.string.manage_link_accounts_listview_title,
                        fragment.resources.getQuantityString(
                            R.plurals.linked_bank_account,
                            fragment.viewModel.linkedBankAccountCount,
                            fragment.viewModel.linkedBankAccountCount
                        )
                    )
                )
            } else if (fragment.bankAccountsVisibility.value == View.GONE) {
                // This branch is reached only when the debit card section is not GONE and the bank
                // section is, so only the debit card count goes into the title.
                fragment.titleLiveData.postValue(
                    fragment.getString(
                        R.string.manage_link_accounts_listview_title,
                        fragment.resources.getQuantityString(
                            R.plurals.linked_debit_cards,
                            fragment.viewModel.linkedDebitCardCount,
                            fragment.viewModel.linkedDebitCardCount
                        )
                    )
                )
            } else {
                // This covers both sections visible, and also the case where either value is still
                // null. The bank count is passed as the first format argument and the debit card
                // count as the second.
                fragment.titleLiveData.postValue(
                    fragment.getString(
                        R.string.manage_debit_cards_link_accounts_listview_title,
                        fragment.resources.getQuantityString(
                            R.plurals.linked_bank_account,
                            fragment.viewModel.linkedBankAccountCount,
                            fragment.viewModel.linkedBankAccountCount
                        ),
                        fragment.resources.getQuantityString(
                            R.plurals.linked_debit_cards,
                            fragment.viewModel.linkedDebitCardCount,
                            fragment.viewModel.linkedDebitCardCount
                        )
                    )
                )
            }
        }

        @JvmStatic
        fun showDeleteConfirmDialog(
            type: Int,
            fragment: ManageDebitCardsFragment,
            item: CardItem
        ) {
            // Any dialog still open from an earlier request is closed before it is replaced. On
            // the first call the field is null and the safe call does nothing.
            fragment.confirmDialog?.dismiss()
            var message: String
            var positiveButton: String
            // Type 2 uses the bank account delete texts. Any other value uses the account delete
            // texts. The same type is passed to DeleteCardListener so it can act on the choice.
            if (type == 2) {
                message = fragment.getString(R.string.manage_bank_accounts_delete_card_confirm_body)
                positiveButton = fragment.getString(R.string.manage_bank_accounts_delete_card_confirm_positive)
            } else {
                message = fragment.getString(R.string.manage_account_delete_confirm_body)
                positiveButton = fragment.getString(R.string.manage_account_delete_account_button)
            }
            val negativeButton = fragment.getString(R.string.cancel)
            // The cancel text is shared by both types. The listener gets the type, the fragment
            // and the item, so the confirm action knows which entry the user chose.
            fragment.confirmDialog = BaseDialogHandle(
                1,
                12,
                message,
                null,
                positiveButton,
                negativeButton,
                null,
                DeleteCardListener(
                    type,
                    fragment,
                    item
                ),
                false,
                2,
                0,
                0
            )
            // As in showUnavailableDialog, the dialog is shown only when a fragment manager is
            // present. It is still stored in confirmDialog either way, so the next call can
            // dismiss it.
            val fragmentManager = fragment.fragmentManager
            if (fragmentManager != null) {
                fragment.confirmDialog?.show(fragmentManager, fragment.tag)
            }
        }
    }
}
