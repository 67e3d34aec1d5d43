/*
 * Shows the secured-card hub screen: a header with payment, auto-pay, credit-score and lock-card
 * state above a paged list of transactions. When the view is created, updateHub takes the first
 * account from AccountStore, binds it to SecuredCardService, and starts the card, bill,
 * transaction, account-refresh and credit-score loads through SccHubViewModel. Results come back
 * through the LiveData observers and fragment-result listeners registered in observeViewModel,
 * which rewrite the header and feed the adapter. Order matters: onCreateView must build both
 * bindings before onViewCreated creates the adapter, and the adapter must exist before updateHub
 * or the transaction observer touch it. The companion flag needsRefresh and the two one-shot
 * deep-link flags carry state across these steps.
 */
package com.aldania.securedcard.fragment

import accounts.AccountStore

import adapter.SccTransactionAdapter

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration

import api.LoadingState

import binding.FragmentNewSccHubBinding
import binding.HeadNewSccHubBinding

import checker.SecuredCardServiceChecker

import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BasePageViewFragment
import com.aldania.baseuilib.basecomponent.standardthemed.PageDomain
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.scc.data.GetBillSectionResponse
import com.aldania.networkcorelib.connections.scc.data.SCCEnrollmentStatus
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import com.aldania.themelib.model.base.GlobalFont

import decoration.RecyclerViewDivider

import hub.AccountRefreshedCallback
import hub.AddWalletAction
import hub.BaseSccFragment
import hub.DocumentUploadedAction
import hub.ErrorDialogAction
import hub.HubClickListener
import hub.HubLoadMoreListener
import hub.HubResultListener
import hub.HubScrollListener
import hub.UploadDocumentDirections

import lockcard.LockCardSwitchListener

import model.ServiceType

import observers.HubObserver

import page.ThemedPageClickListener

import service.SecuredCardService

import sheet.AddWalletBottomSheetDialog
import sheet.MoreSheetDialog

import theme.ThemeManager

import payment.PaymentInstrumentType

import utils.SccUtils
import zm.SpannableBuilder

import viewmodel.BillDataFailure
import viewmodel.BillDataRequest
import viewmodel.BillDataSuccess
import viewmodel.CardDataFailure
import viewmodel.CardDataRequest
import viewmodel.CardDataSuccess
import viewmodel.CreditScoreFailure
import viewmodel.CreditScoreRequest
import viewmodel.CreditScoreSuccess
import viewmodel.DocumentUploadViewModel
import viewmodel.RefreshAccountRequest
import viewmodel.RefreshAccountSuccess
import viewmodel.RefreshFailureHandler
import viewmodel.RefreshLoadingHandler
import viewmodel.RefreshSuccessHandler
import viewmodel.SccHubViewModel
import viewmodel.TransactionDataFailure
import viewmodel.TransactionDataRequest
import viewmodel.TransactionDataSuccess

import wallet.WalletStatusFailure
import wallet.WalletStatusRequest
import wallet.WalletStatusSuccess

/**
 * Members that are public (the adapter, securedCardService, scoreStatus, the navigate and update
 * methods) can be reached by the helper objects, such as HubClickListener or HubResultListener,
 * that receive this fragment in their constructors; viewModel() returns the SccHubViewModel whose
 * class is given by viewModelClass().
 */
class NewSccHubFragment : BaseSccFragment<SccHubViewModel>() {
    companion object {
        /**
         * Lives in the companion, so it is shared by every instance and outlives a view being
         * rebuilt. It is set true by navigateToCreditScore and cleared in onCreate and in the
         * "request_key_for_refresh_scc_account" listener; while it is true, onViewCreated skips
         * updateHub and leaves the reload to that result listener.
         */
        var needsRefresh = false
    }

    /**
     * Copied from the view model on each sccPaymentType emission and reset to null when observers
     * are registered; navigateToAutoPay reads its first recurring payment, so before the first
     * emission that method falls through to the about-auto-pay path.
     */
    private var billSectionResponse: GetBillSectionResponse? = null
    /**
     * Assigned only in onViewCreated; updateHub and the txnDataList observer dereference it
     * directly, so calling them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mTransactionPageAdapter: SccTransactionAdapter
    /**
     * Set only by updateHub from the first entry of AccountStore.sccAccounts; while it is null,
     * the account identifier used in onResume, the adapter and the upload navigation falls back to
     * an empty string.
     */
    private var sccAccount: Sccaccount? = null
    private var headerView: View? = null
    /**
     * Both bindings are assigned in onCreateView and only ever used through safe calls, so an
     * update made while they are null does nothing instead of throwing.
     */
    private var binding: FragmentNewSccHubBinding? = null
    private var headerBinding: HeadNewSccHubBinding? = null
    private var baseHelper: BaseDialogHandle? = null
    /**
     * One-shot deep-link flags read from the arguments in onCreate: the auto-pay one is cleared
     * after the first sccPaymentType emission, and the opt-in one is cleared in the not-enrolled
     * branch of updateCreditScore.
     */
    private var openAutoPayOnLoad = false
    private var openOptInOnLoad = false

    /**
     * Built at field initialisation with this fragment, so it already exists when onCreate calls
     * isAutoPayEnabled.
     */
    var securedCardService: SecuredCardService = SecuredCardService(this)

    /**
     * Returned by bindingVariable for the base class's data binding.
     */
    private val variableId = 1
    /**
     * A single reused list: each txnDataList emission clears and refills it, and the same
     * ArrayList object is passed to the adapter's setData every time.
     */
    private val txtns = ArrayList<Any>()

    // The load error dialog is shown only once
    private var shouldShowLoadError = true
    /**
     * Compared against "not_enrolled" in navigateToCreditScore to pick the agreement screen; this
     * class never assigns it after initialisation.
     */
    var scoreStatus = "score_not_available"
    /**
     * Created directly rather than through viewModel(), so it belongs to this fragment instance;
     * its uploadStatus is observed in observeViewModel.
     */
    private val documentUploadViewModel = DocumentUploadViewModel()
    /**
     * Lazy because getString needs an attached context; the first read happens in the CLOSED
     * branch of updateHub.
     */
    private val brandName by lazy { getString(R.string.brand_name) }
    /**
     * One listener instance reused by updateLockState, which detaches it and reattaches it around
     * each programmatic switch change.
     */
    private val lockSwitchListener = LockCardSwitchListener(this, 8)

    override fun bindingVariable(): Int = variableId

    /**
     * Resets the shared refresh flag for a freshly created fragment, then consumes the deep-link
     * options from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        needsRefresh = false
        arguments?.let {
            openAutoPayOnLoad = it.getBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_AUTO_PAY")
            // Writing false back into the same arguments bundle stops a recreated fragment, which
            // gets these arguments again, from replaying the deep link.
            it.putBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_AUTO_PAY", false)
            openOptInOnLoad = it.getBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_OPT_IN")
            it.putBoolean("INTENT_SCC_HUB_DEEP_LINK_SET_OPT_IN", false)
        }
        // The auto-pay deep link is dropped when the service says auto pay is not enabled, so the
        // observer in observeViewModel never opens it.
        if (!securedCardService.isAutoPayEnabled()) openAutoPayOnLoad = false
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu is only offered because setHasOptionsMenu(true) is called in onCreateView.
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun viewModelClass(): Class<SccHubViewModel> = SccHubViewModel::class.java

    /**
     * Inflates the page and a separate header layout; the header is not attached to the page here
     * but handed to the adapter as its header view in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = DataBindingUtil.inflate<FragmentNewSccHubBinding>(inflater, R.layout.fragment_new_scc_hub, container, false)
        v.lifecycleOwner = viewLifecycleOwner
        v.vm = viewModel()
        // Starts with the header progress bar hidden; the progressVisible observer later drives
        // it.
        viewModel().progressVisible.value = false
        v.provider = ThemeManager.currentTheme.value
        setHasOptionsMenu(true)
        binding = v
        // Inflated with the container only for layout parameters (attachToParent false), because
        // the RecyclerView adapter places it.
        val h = DataBindingUtil.inflate<HeadNewSccHubBinding>(inflater, R.layout.head_new_scc_hub, container, false)
        h.provider = ThemeManager.currentTheme.value
        v.vm = viewModel()
        headerView = h.root
        headerBinding = h

        // Five result keys are each routed to a HubResultListener built with a distinct index.
        // Tying them to viewLifecycleOwner removes them when the view is destroyed, and the next
        // onCreateView registers them again.
        parentFragmentManager.setFragmentResultListener("BalancePayment", viewLifecycleOwner, HubResultListener(this, 3))
        parentFragmentManager.setFragmentResultListener("CreditLineIncrease", viewLifecycleOwner, HubResultListener(this, 4))
        parentFragmentManager.setFragmentResultListener("CreditScore", viewLifecycleOwner, HubResultListener(this, 2))
        parentFragmentManager.setFragmentResultListener("eStatements", viewLifecycleOwner, HubResultListener(this, 1))
        parentFragmentManager.setFragmentResultListener("MobileWalletExternal", viewLifecycleOwner, HubResultListener(this, 0))
        return v.root
    }

    /**
     * Opens the more-actions sheet in the child fragment manager after removing any earlier
     * instance under the same tag; the superclass result is returned in every case.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_more) {
            val sheet = MoreSheetDialog()
            val fragmentManager = childFragmentManager
            sheet.host = this
            val transaction = fragmentManager.beginTransaction()
            fragmentManager.findFragmentByTag("MoreSheetDialog")?.let { transaction.remove(it) }
            transaction.commit()
            sheet.show(fragmentManager, "MoreSheetDialog")
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the screen, so analytics, wallet state and the service binding are
     * refreshed each time.
     */
    override fun onResume() {
        super.onResume()

        AnalyticsTracker.track(AnalyticsEvent(Report.Name.Screen.SCC_HUB))

        // Fills the base-class accountIdentifier used by addToMobileWallet; it is empty while
        // sccAccount has not been loaded.
        accountIdentifier = sccAccount?.accountidentifier ?: ""
        val paymentInstrument = AccountStore.paymentInstrument(PaymentInstrumentType.SCC)
        walletViewModel().paymentInstrument = paymentInstrument
        // The wallet shows only when the card has a PIN and the service lists MobileWalletExternal
        // for the account. For example, a null payment instrument gives isPinSet false, showWallet
        // false, and no wallet-status call.
        val isPinSet = paymentInstrument != null && paymentInstrument.ispinset
        val walletVisible = walletViewModel().walletVisible
        val showWallet = if (isPinSet) {
            val enabled = securedCardService.hasService(ServiceType.MobileWalletExternal, accountIdentifier ?: "")
            walletViewModel().walletEnabled = enabled
            enabled
        } else {
            false
        }
        walletVisible.value = showWallet
        if (isPinSet) {
            val walletModel = walletViewModel()
            // Wallet status is requested only for PIN-set cards and with LoadingState.HIDE, so no
            // loading indicator is shown for it.
            walletModel.launchApi(
                walletModel.walletStatus,
                WalletStatusRequest(walletModel, PaymentInstrumentType.SCC, accountIdentifier ?: "", null),
                WalletStatusSuccess(walletModel),
                WalletStatusFailure,
                LoadingState.HIDE
            )
        }
        // Binds the service again on resume, because sccAccount may have been set by updateHub
        // since the last binding.
        sccAccount?.accountidentifier?.let { securedCardService.bindAccount(this, it) }

        // A new dialog object is created on each resume; it is shown only when the wallet can be
        // added and the arguments ask for it.
        val addWalletDialog = AddWalletBottomSheetDialog(AddWalletAction(this))
        if (walletViewModel().canAddWallet.value == true) {
            if (arguments?.getBoolean("show_add_wallet_bottom_sheet_dialog", false) == true && !addWalletDialog.isAdded) {
                // The argument is cleared before showing, so later resumes do not open the sheet
                // again.
                arguments?.putBoolean("show_add_wallet_bottom_sheet_dialog", false)
                val fragmentManager = childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                fragmentManager.findFragmentByTag("AddWalletBottomSheetDialog")?.let { transaction.remove(it) }
                addWalletDialog.show(fragmentManager, "AddWalletBottomSheetDialog")
            }
        }
    }

    /**
     * Wires the header and list, builds the adapter, registers observers and then loads the hub.
     * This order is required because updateHub and the observers use mTransactionPageAdapter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All five header actions share the HubClickListener type and are told apart only by the
        // index passed in.
        headerBinding?.chooseMiddle?.setOnClickListener(HubClickListener(this, 0))
        headerBinding?.emailMiddle?.setOnClickListener(HubClickListener(this, 1))
        headerBinding?.txtMore?.setOnClickListener(HubClickListener(this, 2))
        headerBinding?.oneTimeBillLink?.setOnClickListener(HubClickListener(this, 3))
        headerBinding?.actionMore?.setOnClickListener(HubClickListener(this, 4))

        binding?.transPage?.isFocusable = false
        // Enables load-more paging and turns off pull-to-refresh; HubLoadMoreListener handles the
        // paging requests and the sccTransactionList observer ends each one.
        binding?.transPage?.setLoadMoreAny(true)
        binding?.transPage?.setPullRefreshEnable(false)
        binding?.transPage?.setLinearLayout()
        binding?.transPage?.recyclerView
            ?.addItemDecoration(RecyclerViewDivider(requireContext(), DividerItemDecoration.VERTICAL))
        // The identifier may still be empty here because sccAccount is set later in updateHub,
        // which then writes the real value into the adapter.
        mTransactionPageAdapter = SccTransactionAdapter(this, sccAccount?.accountidentifier ?: "")
        mTransactionPageAdapter.headerView = headerView
        mTransactionPageAdapter.notifyItemInserted(0)
        val adapter = mTransactionPageAdapter
        // The service is prepared for transaction details before the detail navigation target is
        // set on the adapter.
        securedCardService.prepareTransactionDetails()
        adapter.detailActionId = R.id.transfer_details
        binding?.transPage?.setAdapter(mTransactionPageAdapter)

        binding?.transPage?.recyclerView?.addOnScrollListener(HubScrollListener(this))
        binding?.transPage?.setOnPullLoadMoreListener(HubLoadMoreListener(this))

        // Observers are registered before updateHub starts the loads, so their results reach the
        // header and list handlers.
        observeViewModel()

        headerBinding?.vantageScoreView?.setOnVantageScoreViewClickListener(VantageScoreClickListener(this))

        // When a refresh is pending from the credit-score screen, the hub is left to the refresh
        // result listener instead of loading here.
        if (!needsRefresh) {
            updateHub()
        }

        // If no existing arguments, instantiate new
        if (arguments == null) arguments = Bundle()

        // Get first SCC account available
        AccountStore.sccAccounts?.let {
            // Only the first SCC account is used; when the store has no accounts or the list is
            // empty, nothing is written to the arguments.
            val firstSccAccount = it.firstOrNull()

            firstSccAccount?.let { account ->
                arguments?.putString("accountIdentifier", account.accountidentifier)
                arguments?.putString("accountType", "scc")
                arguments?.putString("last4Pan", AccountStore.last4Pan(account))
            }
        }
    }

    /**
     * Starts an account refresh through AccountStore with no loading UI. Its success goes through
     * AccountRefreshedCallback wrapping this fragment, and its failure goes to
     * RefreshFailureHandler. The credit score is requested right after refreshAccount returns,
     * without waiting for either handler.
     */
    fun refreshAccountAndScore() {
        val callback = AccountRefreshedCallback(this)
        AccountStore.refreshAccount(
            PaymentInstrumentType.SCC,
            AccountStore.sccAccountIdentifier(),
            RefreshSuccessHandler(callback),
            RefreshFailureHandler,
            RefreshLoadingHandler(LoadingState.NONE)
        )
        updateCreditScore(true)
    }

    /**
     * Picks the account, sets the toolbar and lock visibility, applies the enrollment-status
     * layout, then starts the card, bill and transaction loads with a loading indicator. It runs
     * from onViewCreated, from the refresh status observer and from the refresh result listener.
     */
    fun updateHub() {
        // With no accounts in the store, sccAccount keeps any earlier value and the header and
        // adapter setup below is skipped.
        if ((AccountStore.sccAccounts?.size ?: 0) > 0) {
            sccAccount = AccountStore.sccAccounts?.get(0)
            if (sccAccount != null) {
                val title = getString(
                    R.string.label_scc_hub,
                    AccountStore.paymentInstrument(PaymentInstrumentType.SCC)?.last4pan
                )
                securedCardService.setToolbarTitle(title, true)

                if (arguments == null) arguments = Bundle()
                arguments?.putString("accountType", "scc")
                // Binds the service to the chosen account before the service checks below use it.
                sccAccount?.accountidentifier?.let { securedCardService.bindAccount(this, it) }
            }
            viewModel().hubAccount = sccAccount
            // Corrects the identifier that the adapter may have received as empty in
            // onViewCreated.
            mTransactionPageAdapter.accountIdentifier = sccAccount?.accountidentifier ?: ""
        }
        // The lock row is shown only when the account has the LockCard service; with an empty
        // identifier its visibility is left as it was.
        sccAccount?.accountidentifier.orEmpty()
            .takeIf { it.isNotEmpty() }
            ?.let { t ->
                val enabled = securedCardService.hasService(ServiceType.LockCard, t)
                binding?.lockContainer?.visibility = if (enabled) View.VISIBLE else View.GONE
            }

        // A CLOSED account gets the closed message and warning, and its score and lock row are
        // hidden. APPROVED, LOCKED and every other status (including a null account) refresh the
        // account and score; only the fallback branch also hides the bill warning.
        when (sccAccount?.enrollmentstatus) {
            SCCEnrollmentStatus.CLOSED.status -> {
                binding?.txtCreditLimit?.text = getString(R.string.scc_hub_locked_closed, brandName)
                binding?.imgWarning?.setImageResource(R.drawable.ic_light_alert)
                viewModel().needUpdateState()
                binding?.txtMore?.visibility = View.GONE
                binding?.billWarning?.visibility = View.VISIBLE
                binding?.billWarning?.setBackgroundResource(
                    R.drawable.shape_error_8radius
                )
                updateCreditScore(false)
                binding?.lockContainer?.visibility = View.GONE
            }
            SCCEnrollmentStatus.APPROVED.status ->
                refreshAccountAndScore()
            SCCEnrollmentStatus.LOCKED.status ->
                refreshAccountAndScore()
            else -> {
                binding?.billWarning?.visibility = View.GONE
                refreshAccountAndScore()
            }
        }
        viewModel().currentCard = sccAccount
        // The current card is set on the view model before loadCardsWithRewriteData runs, so that
        // call sees this account.
        viewModel().loadCardsWithRewriteData()
        val cardModel = viewModel()
        // The three loads are started one after another without waiting; each reports through the
        // status LiveData passed as its first argument.
        cardModel.launchApi(
            cardModel.cardDataStatus,
            CardDataRequest(cardModel, null),
            CardDataSuccess(cardModel),
            CardDataFailure(cardModel),
            LoadingState.SHOW_LOADING
        )
        val billModel = viewModel()
        billModel.launchApi(
            billModel.cardDataStatus,
            BillDataRequest(billModel, null),
            BillDataSuccess(billModel),
            BillDataFailure(billModel),
            LoadingState.SHOW_LOADING
        )
        val transactionModel = viewModel()
        transactionModel.launchApi(
            transactionModel.transactionDataStatus,
            TransactionDataRequest(null),
            TransactionDataSuccess(transactionModel),
            TransactionDataFailure(transactionModel),
            LoadingState.SHOW_LOADING
        )
    }

    /**
     * Registers every LiveData observer and the refresh result listener against
     * viewLifecycleOwner, so they are removed with the view and added again on the next
     * onViewCreated.
     */
    override fun observeViewModel() {
        super.observeViewModel()

        // The theme's black is resolved once here and reused by every spannable below; with no
        // header theme it is null.
        val black = headerBinding?.provider?.themeGlobal()?.color?.black
        val blackColor = headerBinding?.provider?.getColor(black)

        billSectionResponse = null
        // Rebuilds the payment area of the header on each sccPaymentType emission, choosing the
        // text by paidOption.
        viewModel().sccPaymentType.observe(viewLifecycleOwner) { paidOption: Int? ->
            billSectionResponse = viewModel().billSectionResponse

            // All six optional views are hidden first, so each emission starts from a clean state
            // and shows only what its branch needs.
            headerBinding?.whoIsCurrent?.visibility = View.GONE
            headerBinding?.txtSetUpAutoPay?.visibility = View.GONE
            headerBinding?.emailMiddle?.visibility = View.GONE
            headerBinding?.chooseMiddle?.visibility = View.GONE
            headerBinding?.editMiddle?.visibility = View.GONE
            headerBinding?.oneTimeBillLink?.visibility = View.GONE

            // Nothing is shown for a closed account or when paidOption is 0. A null paidOption
            // still enters, but it matches none of 6, 5, 4, 1, 2 or 3, so only the common part
            // below runs. Worked mapping: 6 and 4 give no-payment-necessary, 5 gives the due text,
            // 1 gives past due, 2 gives recurring auto pay, and 3 gives a one-time payment.
            if (SCCEnrollmentStatus.CLOSED.status != sccAccount?.enrollmentstatus && paidOption != 0) {
                headerBinding?.txtMore?.text = getString(R.string.scc_hub_set_up_auto_pay)
                if (paidOption != 6) {
                    if (paidOption != 5) {
                        if (paidOption != 4) {
                            if (paidOption != 1) {
                                if (paidOption != 2) {
                                    if (paidOption == 3) {
                                        // Each piece is built from a value plus the full text (a
                                        // prefix string followed by that value), and the two
                                        // pieces are joined with append.
                                        val autoPayBillPaidSpannable = SccUtils.createSpannable(
                                            viewModel().OneClickPaidAmount,
                                            getString(R.string.scc_hub_bill_one_time_before) + viewModel().OneClickPaidAmount,
                                            blackColor,
                                            style = 1
                                        )
                                        val autoPayBillMiddleSpannable = SccUtils.createSpannable(
                                            viewModel().OneClickBillDate,
                                            getString(R.string.scc_hub_bill_one_time_middle) + viewModel().OneClickBillDate,
                                            blackColor,
                                            style = 1
                                        )
                                        headerBinding?.txtSetUpAutoPay?.text =
                                            autoPayBillPaidSpannable.append(autoPayBillMiddleSpannable)
                                        headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                                        headerBinding?.oneTimeBillLink?.visibility = View.VISIBLE
                                    }
                                } else {
                                    // When the first recurring payment's option is "otherAmount",
                                    // the prefix without "with the" is used; any other value,
                                    // including null, uses the other prefix.
                                    val paymentamountoption =
                                        billSectionResponse?.recurringpayments?.firstOrNull()?.paymentamountoption
                                    val recurBefore = if (paymentamountoption == "otherAmount") {
                                        getString(R.string.scc_hub_bill_recur_before)
                                    } else {
                                        getString(R.string.scc_hub_bill_recur_before_with_the)
                                    }
                                    val autoPayAmountSpannable = SccUtils.createSpannable(
                                        viewModel().recurringPaymentAmount,
                                        recurBefore + viewModel().recurringPaymentAmount,
                                        blackColor,
                                        style = 1
                                    )
                                    val autoPayDaySpannable = SccUtils.createSpannable(
                                        viewModel().recurringPaymentDay,
                                        " on the " + viewModel().recurringPaymentDay,
                                        blackColor,
                                        style = 1
                                    )
                                    headerBinding?.txtSetUpAutoPay?.text =
                                        autoPayAmountSpannable.append(autoPayDaySpannable)
                                    headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                                }
                            } else {
                                val text = getString(R.string.scc_hub_payment_past_due)
                                val amount = getString(R.string.scc_hub_payment_past_due)
                                // The past-due text uses the theme's error colour instead of
                                // black; it is null when the header has no theme.
                                val color = headerBinding?.provider?.let {
                                    it.getColor(it.themeGlobal()?.color?.error)
                                }
                                val autoPayPastDuePaidSpannable = SccUtils.createSpannable(
                                    text, amount,
                                    color,
                                    style = 1
                                )
                                headerBinding?.txtSetUpAutoPay?.text = autoPayPastDuePaidSpannable
                                headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                            }
                        } else {
                            headerBinding?.txtSetUpAutoPay?.text =
                                getString(R.string.scc_no_payment_necessary)
                            headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                        }
                    } else if (!viewModel().isPaymentNotDue) {
                        val autoPayBillDueSpannable = SccUtils.createSpannable(
                            viewModel().autoPayBillDue,
                            "Payment due in " + viewModel().autoPayBillDue,
                            blackColor,
                            style = 1
                        )
                        val autoPayDueDateSpannable = SccUtils.createSpannable(
                            viewModel().autoPayDueDate,
                            ", by " + viewModel().autoPayDueDate,
                            blackColor,
                            style = 1
                        )
                        headerBinding?.txtSetUpAutoPay?.text =
                            autoPayBillDueSpannable.append(autoPayDueDateSpannable)
                        headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                    }
                } else {
                    headerBinding?.txtSetUpAutoPay?.text =
                        getString(R.string.scc_no_payment_necessary)
                    headerBinding?.txtSetUpAutoPay?.visibility = View.VISIBLE
                }

                // Chooses the label of the auto-pay action: "set up" when mNeedShowEdit is true
                // and "edit" when it is false.
                if (viewModel().mNeedShowEdit) {
                    headerBinding?.txtMore?.text = getString(R.string.scc_hub_set_up_auto_pay)
                } else {
                    headerBinding?.txtMore?.text = getString(R.string.scc_hub_edit_auto_pay)
                }

                // The auto-pay deep link fires at most once, on the first emission, and only when
                // mNeedShowEdit is true; the flag is cleared either way.
                if (openAutoPayOnLoad && viewModel().mNeedShowEdit) {
                    navigateToAutoPay(true)
                }
                openAutoPayOnLoad = false
                headerBinding?.autoPayDash?.visibility = View.VISIBLE
                // mNeedStateStyle picks the middle action: 0 shows chooseMiddle, 1 shows
                // emailMiddle, and 2 shows editMiddle unless paidOption is 2 or 3; any other value
                // shows none of them.
                val stateStyle = viewModel().mNeedStateStyle
                if (stateStyle == 0) {
                    headerBinding?.chooseMiddle?.visibility = View.VISIBLE
                } else if (stateStyle == 1) {
                    headerBinding?.emailMiddle?.visibility = View.VISIBLE
                } else if (stateStyle == 2 && paidOption != 2 && paidOption != 3) {
                    headerBinding?.editMiddle?.visibility = View.VISIBLE
                }
                headerBinding?.whoIsCurrent?.visibility = View.VISIBLE
            }
        }

        // Copies each emitted transaction list into the shared txtns list before giving it to the
        // adapter.
        viewModel().txnDataList.observe(viewLifecycleOwner) { txns ->
            txtns.clear()
            txtns.addAll(txns)
            mTransactionPageAdapter.setData(txtns)
        }

        // Shows the generic error dialog on the first failed load only. The flag is an instance
        // field, so a recreated fragment can show it once again.
        viewModel().loadStatus.observe(viewLifecycleOwner) { status ->
            if (!status.isSuccess) {
                if (shouldShowLoadError) {
                    shouldShowLoadError = false
                    BasePageViewFragment.showDialog(
                        this,
                        message = getString(R.string.error_msg),
                        positiveAction = ErrorDialogAction(this)
                    )
                }
            }
        }

        // Drives the header progress bar that onCreateView hid at the start.
        viewModel().progressVisible.observe(viewLifecycleOwner) {
            headerBinding?.progressBar?.visibility =
                if (it) View.VISIBLE else View.GONE
        }

        // The event wrapper gives its content only once, so a re-delivered value after
        // re-observing does not end a load-more again.
        viewModel().sccTransactionList.observe(viewLifecycleOwner) { event ->
            if (event.getContentIfNotHandled() != null) {
                binding?.transPage?.setPullLoadMoreCompleted()
            }
        }

        // A null result from isSuccessWithFirstTime is ignored. On true, the score data goes to
        // the header view and is also stored in NavigatorFragment.creditScore; on false, the view
        // shows its "api_error" state.
        viewModel().creditScoreViewStatus.observe(viewLifecycleOwner) { status ->
            val successWithFirstTime = status.isSuccessWithFirstTime()
            if (successWithFirstTime != null) {
                if (successWithFirstTime) {
                    headerBinding?.vantageScoreView?.setData(viewModel().creditScoreData)
                    NavigatorFragment.creditScore = viewModel().creditScoreData
                } else {
                    headerBinding?.vantageScoreView?.updateState("api_error")
                }
            }
        }

        // Any non-null outcome of the account refresh, success or failure, reloads the hub.
        viewModel().refreshAccountStatus.observe(viewLifecycleOwner) { status ->
            if (status.isSuccessWithFirstTime() != null) {
                updateHub()
            }
        }

        // Shows a full-screen result page for the paperless request: success with a done button,
        // or a warning with an ok button and a retry message.
        viewModel().paperlessStatus.observe(viewLifecycleOwner) { status ->
            if (status != null) {
                val successWithFirstTime = status.isSuccessWithFirstTime()
                if (successWithFirstTime != null) {
                    var iconType = StandardThemedPageFragment.IconType.SUCCESS
                    getString(R.string.done)
                    val title: String
                    val button: String
                    val content: String
                    if (successWithFirstTime) {
                        title = getString(R.string.cancel_dialog_scc_success_title)
                        button = getString(R.string.done)
                        content = ""
                    } else {
                        title = getString(R.string.cancel_dialog_scc_error_content)
                        content = getString(R.string.schedule_error_try_again_with_dot)
                        iconType = StandardThemedPageFragment.IconType.WARNING
                        button = getString(R.string.ok)
                    }
                    // The page carries a back bundle under "request_key_make_pay" with
                    // "intent_need_back" set to true, to be handed back when the page is left.
                    val result = Bundle()
                    result.putBoolean("intent_need_back", true)
                    val fragmentResult = "request_key_make_pay" to result
                    val regularText = headerBinding?.provider?.themeGlobal()?.font?.regularText
                    val mediumTitleEmphasis = headerBinding?.provider?.themeGlobal()?.font?.mediumTitleEmphasis
                    val domain = PageDomain(
                        isShowActionBar = false,
                        iconType = iconType,
                        title = title,
                        content = content,
                        positiveButtonText = button,
                        titleFont = mediumTitleEmphasis,
                        contentFont = regularText,
                        backBundle = Pair(fragmentResult.first, fragmentResult.second)
                    )
                    val args = bundleOf("page_key" to domain, "navigation_title" to "")
                    val navController = NavHostFragment.findNavController(this)
                    // The service is prepared for a full-screen page before navigating to the
                    // themed page.
                    securedCardService.prepareFullScreenPage()
                    navController.navigate(R.id.standard_themed_page_fragment, args, null)
                }
            }
        }

        // Handles the result sent back from screens opened from the hub. A true
        // "intent_need_refresh" starts the account refresh, whose status observer then calls
        // updateHub; otherwise updateHub runs directly. Either way the pending refresh flag is
        // cleared, which ends the skip in onViewCreated.
        parentFragmentManager.setFragmentResultListener(
            "request_key_for_refresh_scc_account",
            viewLifecycleOwner
        ) { requestKey, result ->
            if (requestKey == "request_key_for_refresh_scc_account") {
                if (result.getBoolean("intent_need_refresh", false)) {
                    val refreshModel = viewModel()
                    refreshModel.launchApi(
                        refreshModel.refreshAccountStatus,
                        RefreshAccountRequest(null),
                        RefreshAccountSuccess,
                        loadingState = LoadingState.SHOW_LOADING
                    )
                } else {
                    updateHub()
                }
                needsRefresh = false
            }
        }

        // Lock-card results are handled by HubObserver, which is given index 25 and this fragment.
        viewModel().lockCardStatus.observe(viewLifecycleOwner, HubObserver(25, this))

        // Reacts only to a first-time success. When the document is already uploaded, it shows a
        // success page with DocumentUploadedAction as its click handler; otherwise it opens the
        // upload screen for the account, with an empty identifier when there is no account.
        documentUploadViewModel.uploadStatus.observe(viewLifecycleOwner) { status ->
            val successWithFirstTime = status.isSuccessWithFirstTime()
            if (successWithFirstTime != null && successWithFirstTime) {
                if (documentUploadViewModel.isUploaded) {
                    // With no current theme, the fonts and the grey colour are passed as null to
                    // the page.
                    val provider = ThemeManager.currentTheme.value
                    val mediumTitleEmphasis: GlobalFont?
                    val mediumText15: GlobalFont?
                    val grey10: String?
                    if (provider != null) {
                        mediumText15 = provider.themeGlobal()?.font?.mediumText15
                        grey10 = provider.themeGlobal()?.color?.grey10
                        mediumTitleEmphasis = provider.themeGlobal()?.font?.mediumTitleEmphasis
                    } else {
                        mediumTitleEmphasis = null
                        mediumText15 = null
                        grey10 = null
                    }
                    val domain = PageDomain(
                        isShowActionBar = false,
                        iconType = StandardThemedPageFragment.IconType.SUCCESS,
                        title = getString(R.string.uploaded_document_title),
                        content = getString(R.string.uploaded_document_content),
                        positiveButtonText = getString(R.string.done),
                        titleFont = mediumTitleEmphasis,
                        contentFont = mediumText15,
                        contentTextColor = grey10
                    )
                    val args = bundleOf(
                        "page_key" to domain,
                        "click_listener" to ThemedPageClickListener(DocumentUploadedAction, 2)
                    )
                    val navController = findNavController()
                    securedCardService.prepareFullScreenPage()
                    navController.navigate(R.id.standard_themed_page_fragment, args, null)
                } else {
                    findNavController().navigate(
                        UploadDocumentDirections(sccAccount?.accountidentifier ?: "")
                    )
                }
            }
        }
    }

    /**
     * needsRefresh is set before leaving, so when the hub view is rebuilt on return, onViewCreated
     * skips updateHub and waits for the refresh result listener.
     */
    fun navigateToCreditScore() {
        needsRefresh = true
        // Only the exact "not_enrolled" status opens the agreement screen; every other value opens
        // the score screen with the current score data.
        if (scoreStatus == "not_enrolled") {
            findNavController().navigate(R.id.hub_to_credit_score_agreement, null, null)
        } else {
            findNavController().navigate(
                R.id.newCreditScoreFragment,
                bundleOf("intent_scc_credit_score" to viewModel().creditScoreData),
                null
            )
        }
    }

    /**
     * With false, the score view is hidden. With true, it is hidden when there is no account
     * identifier or no CreditScore service. Otherwise missing terms show "api_error", accepted
     * terms start the score load, and unaccepted or absent terms show "not_enrolled".
     */
    fun updateCreditScore(isCreditScore: Boolean) {
        if (isCreditScore) {
            val accountIdentifier9 = AccountStore.sccAccountIdentifier()

            accountIdentifier9?.let {
                if (!securedCardService.hasService(ServiceType.CreditScore, it)) {
                    headerBinding?.vantageScoreView?.visibility = View.GONE
                    // This Unit makes the let block end with a non-null value, so the ?: run
                    // fallback, which handles a missing identifier, does not also run.
                    Unit
                } else {
                    headerBinding?.vantageScoreView?.visibility = View.VISIBLE

                    val termsacceptances =
                        AccountStore.securedCreditCardResponse?.sccaccounts?.firstOrNull()?.termsacceptances
                    if (termsacceptances != null) {
                        // Only the first term with the matching identifier decides. For example,
                        // if that term's flag is false, the score is not loaded even when a later
                        // matching term is accepted.
                        val listFilter = termsacceptances.filter { terms -> terms.termsidentifier == "EqCSA" }
                        if (listFilter.isNotEmpty() && listFilter[0].termsacceptanceflag) {
                            val scoreModel = viewModel()
                            scoreModel.launchApi(
                                scoreModel.creditScoreViewStatus,
                                CreditScoreRequest(it, null),
                                CreditScoreSuccess(scoreModel),
                                CreditScoreFailure(scoreModel),
                                LoadingState.SHOW_LOADING
                            )
                        } else {
                            headerBinding?.vantageScoreView?.updateState("not_enrolled")
                            // The opt-in deep link simulates one tap on the score view, only in
                            // the not-enrolled case, and is cleared afterwards.
                            if (openOptInOnLoad) {
                                headerBinding?.vantageScoreView?.callOnClick()
                            }
                            openOptInOnLoad = false
                        }
                        Unit
                    } else {
                        headerBinding?.vantageScoreView?.updateState("api_error")
                    }
                }
            }
                ?: run { headerBinding?.vantageScoreView?.visibility = View.GONE }
        } else {
            headerBinding?.vantageScoreView?.visibility = View.GONE
        }
    }

    /**
     * Sets the icon, title and tip for the lock state, then syncs the switch.
     */
    fun updateLockState(isLocked: Boolean) {
        if (isLocked) {
            binding?.imgLockUnlockStatus?.setImageResource(R.drawable.ic_lock)
            binding?.txtLockUnlockStatusTitle?.text = getString(R.string.scc_card_locked)
            binding?.txtLockUnlockStatusTip?.text =
                getString(R.string.scc_card_unlocked_tips)
        } else {
            binding?.imgLockUnlockStatus?.setImageResource(R.drawable.ic_unlock)
            binding?.txtLockUnlockStatusTitle?.text = getString(R.string.scc_card_unlocked)
            binding?.txtLockUnlockStatusTip?.text =
                getString(R.string.scc_card_locked_tips)
        }
        // The listener is removed while isChecked is set, so a change made by code does not reach
        // LockCardSwitchListener, and it is attached again afterwards.
        binding?.unlockSwitch?.setOnCheckedChangeListener(null)
        binding?.unlockSwitch?.isChecked = isLocked
        binding?.unlockSwitch?.setOnCheckedChangeListener(lockSwitchListener)
    }

    /**
     * Returns without navigating when there is no account. An existing recurring payment with
     * bSelectListItem false opens the auto-pay editor with that payment. Any other case opens the
     * about screen, marked as a deep link when bSelectListItem is true. Every navigation needs the
     * RecurringBalancePayment service. For example, with no recurring payment and false, the about
     * screen opens with no arguments.
     */
    fun navigateToAutoPay(bSelectListItem: Boolean) {
        val accountIdentifier = sccAccount?.accountidentifier ?: return

        val rp = billSectionResponse?.recurringpayments?.firstOrNull()
        if (rp != null && !bSelectListItem) {
            if (SecuredCardServiceChecker.isEnabled(
                    securedCardService, accountIdentifier, ServiceType.RecurringBalancePayment
                )
            ) {
                findNavController().navigate(
                    R.id.sccAutoPay,
                    Bundle().apply {
                        this.putParcelable("RECURRING_PAYMENT_INFO", rp)
                    },
                    null
                )
            }
        } else if (SecuredCardServiceChecker.isEnabled(
                securedCardService, accountIdentifier, ServiceType.RecurringBalancePayment
            )
        ) {
            if (bSelectListItem) {
                findNavController().navigate(
                    R.id.aboutAutoPay,
                    Bundle().apply { this.putBoolean("INTENT_SCC_DEEP_LINK_ABOUT_AUTO_PAY", true) },
                    null
                )
            } else {
                findNavController().navigate(R.id.aboutAutoPay, null, null)
            }
        }
    }

    /**
     * Reports the wallet tap first, then opens the external wallet only when the service is
     * enabled for the identifier set in onResume.
     */
    fun addToMobileWallet() {
        walletTracker.report(null)
        if (SecuredCardServiceChecker.isEnabled(
                securedCardService, accountIdentifier ?: "", ServiceType.MobileWalletExternal
            )
        ) {
            openMobileWallet(false)
        }
    }

    /**
     * Returns false when no account is loaded; otherwise it asks SecuredCardServiceChecker for the
     * given service on that account.
     */
    fun isServiceEnabled(serviceType: ServiceType): Boolean {
        val accountIdentifier = sccAccount?.accountidentifier ?: return false
        return SecuredCardServiceChecker.isEnabled(securedCardService, accountIdentifier, serviceType)
    }

    /**
     * Used as a String callback: the string passed in is ignored and the number given to the
     * constructor is dialled. Nothing happens when the fragment has no context, and
     * FLAG_ACTIVITY_NEW_TASK lets the dialler start from a non-activity context.
     */
    class DialPhoneAction(
        private val fragment: NewSccHubFragment,
        private val phoneNumber: String
    ) : (String) -> Unit {
        override fun invoke(it: String) {
            val context = fragment.context
            if (context != null) {
                val phoneNum = SpannableBuilder.toDialNumber(phoneNumber)
                val dialIntent = Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse("tel:$phoneNum")
                )
                dialIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(dialIntent)
            }
        }
    }

    /**
     * A no-argument callback that does nothing, for callers that need a () -> Unit action.
     */
    object EmptyResultAction : () -> Unit {
        override fun invoke() {
            //do nothing...
        }
    }
}
