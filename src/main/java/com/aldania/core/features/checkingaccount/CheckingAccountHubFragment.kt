/*
 * Shows the checking-account hub screen: the account title, balance, card image, a lock-card
 * switch, an optional cashback summary and a paged transaction list. onCreate gets the feature
 * manager, onCreateView inflates the binding and works out the retail card status, and
 * onViewCreated reads that status and the account data to wire the views and start loading.
 * Transactions come from two view models and are observed into the shared `items` list. Errors
 * from both models go through one guarded dialog. The lock state is kept in step across the
 * switch, the view model and the app preferences.
 */
package com.aldania.core.features.checkingaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController

import lockcard.LockCardSwitchListener

import cf.LockCardResultListener

import com.renmenia.core.config.AppConfig
import co.AppConfigStore

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.core.MainActivity
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse
import com.aldania.networkcorelib.connections.account.data.Transaction
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus

import com.renmenia.commonui.components.customviews.DividerItemDecoration as ListDividerDecoration

import hh.CashbackViewModel

import featurecontrol.FeatureControlManager
import jm.FeatureFlagRegistry
import jm.fetchFeatureFlags

import kotlinx.coroutines.launch

import pg.ImageLoader

import com.aldania.baseuilib.basecomponent.LoadingState
import qf.launchApiCall

import rh.CheckingAccountHubBinding

import ti.HubClickListener
import com.aldania.core.features.checkingaccount.MoreSheetDialog
import ti.PullLoadMoreListener
import ti.ScrollHandler
import com.aldania.core.features.checkingaccount.TransactionHubViewModel

import unnamed.TransferListAdapter

import xf.AccountDataHolder

import xm.AppSession

import payment.PaymentInstrumentType

import prefs.PreferenceUtils

import util.AmountFormatUtil
import strings.StringResolver
import zm.formatDate

/**
 * `retailCardStatus` and `cardEligible` are set in onCreateView, so they already hold values when
 * onViewCreated reads them. `binding` is also assigned there and must not be touched before
 * onCreateView runs.
 */
class CheckingAccountHubFragment : BaseMvvmFragment<CheckingAccountViewModel>() {
    private var cardEligible = false
    private var retailCardStatus: RetailCardStatus? = null
    private lateinit var featureControlManager: FeatureControlManager
    private val lockCardListener = LockCardSwitchListener(this, 1)
    val hubViewModel: TransactionHubViewModel by viewModels()
    /**
     * The session instance is read while holding `AppSession.lock`; it is later used only to reach
     * the application preferences for the lock flag.
     */
    private val appStateHolder: AppSession = synchronized(AppSession.lock) { AppSession.instance }
    private var transactionAdapter: TransferListAdapter? = null

    private lateinit var binding: CheckingAccountHubBinding

    /**
     * When true, the next error may open a dialog. errorOnce clears it and the dialog's positive
     * button sets it again.
     */
    private var errorPending = true
    private val tag = "CheckingAccountHubFragment"
    /**
     * The rows shown by the list. `pagedItems` replaces its whole content, while
     * `transactionItems` appends to what is already there.
     */
    private val items = ArrayList<Any>()
    private var pendingItems = ArrayList<Any>()
    private var cardActive = false
    private var viewActive = false
    private var accountInfo: DDAAccountsResponse.DDAAccountInfo? = null
    private var pendingDialog: BaseDialogHandle? = null

    override fun getViewModelClass(): Class<CheckingAccountViewModel> {
        return CheckingAccountViewModel::class.java
    }

    fun initBindings() {}

    lateinit var cashbackViewModel: CashbackViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the first DDA account is used. If there are no accounts, `accountInfo` is null and
        // the id-based calls below fall back to an empty identifier.
        accountInfo = AccountDataHolder.ddaAccounts?.firstOrNull()
        val accountNumber = AccountDataHolder.getAccountNumber()
        var title = ""
        // The title's second part is the stored account number when it is non-empty, otherwise the
        // first account's `last4pan`. With neither available, the toolbar title is set to an empty
        // string.
        if (accountNumber.isNotEmpty())
        {
            title = StringResolver.resolve(binding.list.context, R.string.checking_account_title, mapOf(
                "1" to requireContext().getString(R.string.brand_account_name_capitalize),"2" to  AccountDataHolder.getAccountNumber()))
        }
        else if ((AccountDataHolder.ddaAccounts?.size ?: 0) > 0 && accountInfo != null)
        {
            title = StringResolver.resolve(binding.list.context, R.string.checking_account_title, mapOf(
                "1" to requireContext().getString(R.string.brand_account_name_capitalize),"2" to  accountInfo?.last4pan))
        }
        (activity as MainActivity).setToolbarTitle(title)
        // The home's pager hides the activity's toolbar on its pages; the hub's title and More need it shown.
        (activity as MainActivity).supportActionBar?.show()

        val accountIdentifier = accountInfo?.accountidentifier ?: ""
        // showCashback runs once now and again after fetchFeatureFlags delivers. The later run
        // happens only while the fragment still has a view, so a flag that arrives late can still
        // show the summary.
        fun showCashback() {
            val featureFlagRegistry = FeatureFlagRegistry.instance
                ?: FeatureFlagRegistry().also { FeatureFlagRegistry.instance = it }
            val featureFlags = featureFlagRegistry.getFeatureFlags(accountIdentifier)
            // The cashback summary is inflated only when the flag is on for this account. Its value is
            // read again when the account's features arrive (the stub is inflated once).
            if (featureFlags != null && featureFlags.isEnabled("CashBackRewardsSummary")) {
                val viewStubCashback = binding.stubCashback.viewStub
                val cashbackView = viewStubCashback?.inflate()
                val amount = cashbackView?.findViewById<TextView>(R.id.tv_cashback_amount)
                val since = cashbackView?.findViewById<TextView>(R.id.tv_cashback_since)
                // The model is scoped to the activity, so other fragments in the same activity
                // that ask for CashbackViewModel share its summary.
                val factory = ViewModelProvider(activity as FragmentActivity)
                cashbackViewModel = factory.get(CashbackViewModel::class.java)
                // The summary is shown as it comes in (the model starts loading it when first made).
                cashbackViewModel.summaryResult.observe(viewLifecycleOwner) { result ->
                    result?.data?.let { data ->
                        val summaryInfo = cashbackViewModel.getSummaryInfo(data)
                        // The reward amount is formatted with a thousands-grouping pattern and two
                        // decimals. A missing enrollment date shows as "-" in the "earned since"
                        // line.
                        amount?.text = AmountFormatUtil.formatAmount(summaryInfo?.rewardamount, "###,##0.00")
                        val date = data.featureEnrollDate?.formatDate("MMMM yyyy")
                        since?.text = getString(R.string.cbr_earned_since, date ?: "-")
                    }
                    // A result without data resets both fields to dashes, so values from an
                    // earlier summary do not stay on screen.
                    if (result?.data == null) {
                        amount?.text = "-"
                        since?.text = getString(R.string.cbr_earned_since, "-")
                    }
                }
                // Tapping the summary opens the cashback rewards screen for the same account
                // identifier that was used to read the flags.
                cashbackView?.setOnClickListener {
                    val action = CheckingAccountHubFragmentDirections.actionCheckingAccountHubToCashBackRewardsFragment(
                        accountIdentifier
                    )
                    findNavController().navigate(action)
                }
            }
        }
        showCashback()
        fetchFeatureFlags(accountInfo?.accountidentifier) { if (this@CheckingAccountHubFragment.view != null) showCashback() }

        with(binding) {
            btnTransfer.setOnClickListener(HubClickListener(this@CheckingAccountHubFragment, 0))
            btnDeposit.setOnClickListener(HubClickListener(this@CheckingAccountHubFragment, 1))
            list.setFocusable(false)
            list.setLoadMoreAny(true)
            list.setPullRefreshEnable(false)
            list.setLinearLayout()
            (list.getRecyclerView())?.let {
                it.addItemDecoration(ListDividerDecoration(requireContext(), 0))
            }

            // `apply` stores the adapter in `transactionAdapter` before any observer below can
            // fire. Tapping a row uses the transfer-details action set as `actionId`.
            list.setAdapter(TransferListAdapter(this@CheckingAccountHubFragment, accountInfo?.accountidentifier ?: "").apply {
                actionId = R.id.action_checking_account_hub_to_transfer_details
                transactionAdapter = this
            })
            list.getRecyclerView()?.addOnScrollListener(ScrollHandler(this@CheckingAccountHubFragment))
            list.setOnPullLoadMoreListener(PullLoadMoreListener(this@CheckingAccountHubFragment))
        }

        // Set before loadTransactions so the view model loads for this account.
        viewModel.accountInfo = accountInfo

        // NPNR and TempPersoApproved accounts load transactions through hubViewModel; every other
        // status, including a null one, goes through the viewModel.
        if (retailCardStatus == RetailCardStatus.NPNR || retailCardStatus == RetailCardStatus.TempPersoApproved) {
            hubViewModel.loadTransactions()
        } else {
            viewModel.loadTransactions()
        }

        val checkingViewModel = viewModel
        // The loading flag goes up before the call, and both completion callbacks set it back to
        // false, so it drops whether the card image loads or fails.
        checkingViewModel.cardImageLoading.value = (true)
        checkingViewModel.launchApiCall(
            checkingViewModel.cardImageResult,
            { checkingViewModel.fetchCardImage() },
            { checkingViewModel.cardImageLoading.value = (false) },
            { checkingViewModel.cardImageLoading.value = (false) },
            LoadingState.SHOW_LOADING
        )
        val lockCardViewModel = viewModel
        lockCardViewModel.viewModelScope.launch { lockCardViewModel.fetchLockCardGuiDetails() }

        viewModel.transactions.observe(
            viewLifecycleOwner,
            Observer {
                transactionAdapter?.notifyDataSetChanged()
            }
        )

        // These items are added on top of the current list and nothing is cleared here.
        // onDestroyView empties this LiveData's list so a new view does not add the old rows
        // again.
        hubViewModel.transactionItems.observe(viewLifecycleOwner, Observer { fetchedItems ->
            fetchedItems?.let {
                for (item in it) {
                    items.add(item)
                }
            }
        })

        val lockCardEventViewModel = viewModel
        lockCardEventViewModel.lockCardEvent.observe(
            viewLifecycleOwner,
            Observer { event ->
                if (event == null) return@Observer
                // A lock event locks the switch. An unlock event with no error title and no
                // message unlocks it. An unlock event that has either error text only opens the
                // alert, and the switch keeps its current position.
                if (event.isLock) {
                    applyLockCardState(true)
                } else {
                    if (event.errorTitle.isNullOrEmpty()
                        && event.errorMessage.isNullOrEmpty()) {
                        applyLockCardState(false)
                        return@Observer
                    }
                    showAlertDialog(title = event.errorTitle, message = event.errorMessage)
                }
            }
        )

        lockCardEventViewModel.balance.observe(
            viewLifecycleOwner,
            Observer { balance ->
                if (balance.isNullOrEmpty()) return@Observer
                binding.balanceLayout.amount = balance
            }
        )
        hubViewModel.pagedItems.observe(viewLifecycleOwner, Observer { fetchedItems ->
            fetchedItems?.let {
                items.clear()
                items.addAll(it)
                // The non-null assertion holds because the adapter is stored when the list is set
                // up, before this observer is registered.
                transactionAdapter!!.refreshDataLoaded()

                // Unique transactions by id
                val currentTransactionList = ArrayList<Transaction>()
                for (item in items) {
                    if (item is Transaction) {
                        var hasTemp = false
                        for (transaction in currentTransactionList) {
                            if (transaction.transactionid == item.transactionid) {
                                hasTemp = true
                                break
                            }
                        }
                        if (!hasTemp) {
                            currentTransactionList.add(item)
                        }
                    }
                }

                binding.emptyTransitionsCard.visibility =
                    if (currentTransactionList.isEmpty()) View.VISIBLE else View.GONE
            }
        })

        viewModel.pendingTransactions.observe(
            viewLifecycleOwner,
            Observer {
                pendingItems = it
                // The pending card responds to taps only while there are pending items. When the
                // list becomes empty, its click listener is removed.
                if (it.size != 0) {
                    binding.pendingCard.setOnClickListener {
                        showAlertDialog(message = getString(R.string.pending_items_msg))
                    }
                } else {
                    binding.pendingCard.setOnClickListener(null)
                }
            }
        )

        hubViewModel.isRefreshing.observe(
            viewLifecycleOwner,
            Observer { isRefresh ->
                binding.fabRefresh.setOnAnimationEnd {
                    binding.fabRefresh.isClickable = true
                }
                binding.fabRefresh.isClickable = !isRefresh
                binding.fabRefresh.setAnimation(isRefresh)
            }
        )

        hubViewModel.lockCardUpdate.observe(
            viewLifecycleOwner,
            Observer {
                // The registry is created on first use and stored as the shared instance. The
                // LockCard flag is then read again so `lockCardEnabled` follows updates from
                // hubViewModel.
                val featureFlagRegistry1 = FeatureFlagRegistry.instance
                    ?: FeatureFlagRegistry().also { FeatureFlagRegistry.instance = it }
                val featureFlags1 = featureFlagRegistry1.getFeatureFlags(accountInfo?.accountidentifier ?: "")
                if (featureFlags1 != null && featureFlags1.isEnabled("LockCard")) {
                    viewModel.lockCardEnabled.value = (true)
                } else {
                    viewModel.lockCardEnabled.value = (false)
                }
            }
        )

        viewModel.accountStatusEvent.observe(
            viewLifecycleOwner,
            Observer {

            }
        )
        val lockStateViewModel = viewModel
        CheckingAccountViewModel.LockCardStateLiveData(lockStateViewModel.lockCardEvent, lockStateViewModel.isLockCardReady).observe(
            viewLifecycleOwner,
            Observer {

            }
        )

        // Both view models send errors through errorOnce, so an error from each of them still
        // opens only one dialog.
        viewModel.showError.observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) errorOnce()
            }
        )

        hubViewModel.showError.observe(
            viewLifecycleOwner,
            Observer {
                if (it == true) errorOnce()
            }
        )
        // If the DDA instrument or its front image URL is missing, the fallback card drawable is
        // passed instead.
        ImageLoader.load(binding.ivCard, AccountDataHolder.getPaymentInstrument(PaymentInstrumentType.DDA)?.cardfronturl, R.drawable.ic_fallback_card_front)

        // This sets the initial value of `lockCardEnabled`. The lockCardUpdate observer above
        // recomputes it from the same flag later.
        val featureFlagRegistry2 = FeatureFlagRegistry.instance
            ?: FeatureFlagRegistry().also { FeatureFlagRegistry.instance = it }
        val featureFlags2 = featureFlagRegistry2.getFeatureFlags(accountInfo?.accountidentifier ?: "")
        if (featureFlags2 != null && featureFlags2.isEnabled("LockCard")) {
            viewModel.lockCardEnabled.value = (true)
        } else {
            viewModel.lockCardEnabled.value = (false)
        }

        // The stored lock state is applied to the switch and the preference first, then passed to
        // the view model. The switch listener is attached after that so this startup state is not
        // handled as a user toggle.
        val cardLocked = AccountDataHolder.isCardLocked(PaymentInstrumentType.DDA)
        applyLockCardState(cardLocked)
        viewModel.setCardLocked(cardLocked)
        binding.switchLockCard.setOnCheckedChangeListener(lockCardListener)
        // Results posted under the "LockCard" key on the parent fragment manager are delivered
        // only while this view's lifecycle is active.
        parentFragmentManager.setFragmentResultListener("LockCard", viewLifecycleOwner, LockCardResultListener(this, 5))
    }

    /**
     * The listener is removed before setChecked and attached again afterwards. Without this,
     * changing the switch from code would trigger lockCardListener as if the user had toggled it.
     * The new state is also saved under "baas_app_lock_card".
     */
    fun applyLockCardState(locked: Boolean) {
        binding.switchLockCard.setOnCheckedChangeListener(null);
        binding.switchLockCard.setChecked(locked);
        binding.switchLockCard.setOnCheckedChangeListener(lockCardListener);
        PreferenceUtils.put(appStateHolder.applicationPrefs, "baas_app_lock_card", locked);
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs in onCreate because onCreateView observes this manager's featureStatus.
        featureControlManager = FeatureControlManager
            .getInstance(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu);
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_checking_account_hub, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        // The view model outlives the view, so an old `true` in showError would be delivered again
        // to the new observer. Resetting it here prevents the error dialog from reappearing.
        viewModel.showError.value = (false)
        binding.appConfig = AppConfigStore.config.value as AppConfig?
        setHasOptionsMenu(true)
        featureControlManager.featureStatus.observe(
            viewLifecycleOwner,
            Observer {
                // The LiveData value itself is not used; each update re-reads the account's
                // retailcardstate and uses it as an index into RetailCardStatus. A missing state
                // becomes index 0. Transactions are routed only once, in onViewCreated, so later
                // updates affect only later reads of this field.
                retailCardStatus = RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0]
            }
        )
        retailCardStatus = RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0]
        cardEligible = AccountDataHolder.isRetailCardEligible()
        // `cardActive` is set to true for NPNR, PersoActivated, TempPersoApproved or an eligible
        // retail card. Nothing here sets it back to false.
        if (retailCardStatus == RetailCardStatus.NPNR || retailCardStatus == RetailCardStatus.PersoActivated
            || retailCardStatus == RetailCardStatus.TempPersoApproved || cardEligible) {
            cardActive = true
        }
        pendingItems.clear()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fetched list is cleared while the hub view model lives on. Both models are marked
        // inactive once the view is gone.
        hubViewModel.transactionItems.value?.clear()
        viewActive = false
        hubViewModel.isActive = (false)
        viewModel.isActive = (false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_more) {
            val moreSheetDialog = MoreSheetDialog()
            val fragmentManager: FragmentManager? = childFragmentManager
            moreSheetDialog.listener = this
            if (fragmentManager != null) {
                val transaction = fragmentManager.beginTransaction()
                // Any sheet already shown under the same tag is removed in the same transaction,
                // so only one More sheet is visible. The fragment is set as the sheet's listener.
                val previous = fragmentManager.findFragmentByTag("MoreSheetDialog")
                if (previous != null) {
                    transaction.remove(previous)
                }
                moreSheetDialog.show(transaction, "MoreSheetDialog")
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // A DDA hub page event is sent on every resume, including when the user returns from
        // screens opened here.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.DdaHub))
    }

    // Shows the generic error dialog only once until it is dismissed
    private fun errorOnce() {
        // Example: if two errors arrive before the user taps the positive button, only the first
        // one opens a dialog. Only that button re-arms the guard.
        if (errorPending) {
            errorPending = false
            showAlertDialog(
                message = getString(R.string.error_msg),
                onPositiveClick = { errorPending = true }
            )
        }
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
