/*
 * Runs the manage-card screen. It copies the account type and identity from the fragment arguments
 * into an activity-scoped AccountInfoViewModel in onCreate, reloads the account on every resume,
 * and rebuilds the lock-card switch and a feature-gated action list whenever the view model
 * reports new account info. Wallet work goes through TapAndPay on a GoogleApiClient that is built
 * and connected in onStart and disconnected in onStop, so every wallet call in the observers
 * depends on that window. One reused navigation Bundle and the static enableWalletAfterPin flag
 * carry state across the PIN, report-lost, card-swap and wallet flows, and onDestroy clears the
 * shared account fields.
 */
package com.aldania.core.features.settings.managecard

import account.AccountInfoViewModel
import xf.AccountDataHolder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import balance.BalanceRefreshRequest
import balance.BalanceViewModel
import cardactions.CardStateObserver
import cardactions.CardSwapAction
import cardactions.CloseAction
import cardactions.Consumer
import cardactions.CopyNumberAction
import cardactions.ManageCardResultListener
import cardactions.OnCardFlip
import cardactions.SetPinAction
import cardlist.ManageCardItem
import cardlist.ManageCardListAdapter
import cardmanagement.AccountLoadFailedCallback
import cardmanagement.AccountLoadedCallback
import cardmanagement.ManageCardViewModel
import cardreports.CardActionReport
import cardreports.ExitReport
import cardreports.LockCardReport
import cardreports.ManageCardReport
import cardreports.ReportLostReport
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.tapandpay.TapAndPay
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.baseuilib.basecomponent.ScreenTagger
import com.aldania.baseuilib.basecomponent.ViewUtils
import com.aldania.baseuilib.basecomponent.standardthemed.StandardThemedPageFragment
import com.aldania.go2bank.R
import databinding.FragmentManageCardBinding
import features.FeatureName
import featurecontrol.FeatureControlHelper
import featurecontrol.SessionHelper
import listeners.ManageCardItemClickListener
import com.aldania.baseuilib.basecomponent.LoadingState
import lockcard.LockCardSwitchListener
import navigation.YMNavControllerHelper
import payment.PaymentInstrumentType
import prefs.PreferenceUtils as PreferenceEditor
import runnables.FragmentRunnable
import util.SpannableLinkBuilder
import theme.ThemeManager
import xm.AppSession as PreferenceUtils
import walletreport.AddToWalletReport

/**
 * Registers itself as the connection and failure listener on the client it builds in onStart; the
 * three callbacks are at the end of the class.
 */
class ManageCardFragment : BaseMvvmFragment<ManageCardViewModel>(), GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Every wallet call here passes googleApiClient, so these calls depend on the client built in
     * onStart.
     */
    val tapAndPay: TapAndPay = TapAndPay.TapAndPay
    /**
     * Assigned only in the ineligible branch of handleReportLost; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var dialog: BaseDialogHandle
    /**
     * Created in onCreate; every use goes through a safe call, so nothing is reported before
     * onCreate runs.
     */
    var manageCardReport: ManageCardReport? = null
    var addToWalletReport: AddToWalletReport? = null
    var reportLostReport: ReportLostReport? = null
    var lockCardReport: LockCardReport? = null
    var cardActionReport: CardActionReport? = null
    var exitReport: ExitReport? = null
    /**
     * Set in onCreateView; onResume, the observers and the lock-card helpers all read it, so they
     * must run after the view exists.
     */
    lateinit var fragmentManageCardBinding: FragmentManageCardBinding
    /**
     * A new client is built on each onStart, replacing the previous one.
     */
    lateinit var googleApiClient: GoogleApiClient
    /**
     * Assigned in observeViewModel from the activity scope; handleReportLost enqueues balance
     * refreshes on it.
     */
    lateinit var balanceViewModel: BalanceViewModel
    /**
     * Activity-scoped, so its fields outlive this fragment and are visible to other screens until
     * onDestroy resets them.
     */
    lateinit var accountInfoViewModel: AccountInfoViewModel
    /**
     * Holds the id from the last successful checkStableHardwareId call, and is reset to empty when
     * that lookup fails.
     */
    var stableHardwareId = ""
    var activeWalletId = ""
    /**
     * When true and enableWalletAfterPin also holds, the next handled wallet-availability result
     * turns the wallet switch on and replays onAddToWalletChecked, then clears this flag.
     */
    var isAddToWalletPending = false
    /**
     * PreferenceUtils is an import alias for xm.AppSession, and PreferenceEditor is an alias for
     * prefs.PreferenceUtils; go by the imports, not the names.
     */
    val appPreferences: PreferenceUtils
    var customToastView: View? = null
    /**
     * Read by the wallet-availability observer; while false, a successful availability check
     * triggers a hardware-id lookup.
     */
    var hasCheckedHardwareId = false
    /**
     * A single Bundle is reused for every navigation, so keys put earlier (navigation_title,
     * SET_PIN_TYPE, copied arguments) remain in later navigations from this screen.
     */
    val navigationBundle: Bundle
    /**
     * The same listener instance is attached to the wallet switch in onResume and to the lock
     * switch in updateLockCardSwitch.
     */
    val walletSwitchListener: LockCardSwitchListener

    init {
        synchronized(PreferenceUtils.lock) {}
        // Taken once when the fragment is constructed; updateLockCardSwitch writes the lock state
        // to its applicationPrefs.
        appPreferences = PreferenceUtils.instance
        navigationBundle = Bundle()
        walletSwitchListener = LockCardSwitchListener(this, 4)
    }

    /**
     * Static, so the value is shared by every instance of this fragment; navigateToPin overwrites
     * it, and the availability observer requires it before resuming a pending add-to-wallet.
     */
    companion object {
        @JvmField
        var enableWalletAfterPin = true
    }

    /**
     * Creates the analytics reports and copies the launch arguments into the shared account model
     * before onResume loads the account with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        manageCardReport = ManageCardReport(0)
        addToWalletReport = AddToWalletReport(0)
        reportLostReport = ReportLostReport(0)
        lockCardReport = LockCardReport(0)
        cardActionReport = CardActionReport(0)
        exitReport = ExitReport(0)
        accountInfoViewModel = ViewModelProvider(activity as FragmentActivity).get(AccountInfoViewModel::class.java)

        val arguments = arguments
        if (arguments != null) {
            // Only "dda" and "scc" set the type and send the manage-card report; a missing key
            // (default "") or any other value leaves the type as it was and sends nothing.
            when (arguments.getString("accountType", "")) {
                "dda" -> {
                    pages.accountType.value = PaymentInstrumentType.DDA
                    accountInfoViewModel.accountType = PaymentInstrumentType.DDA
                    manageCardReport?.set(Report.EventKey.AccountTypeKey(), "dda")
                    manageCardReport?.report(null)
                }
                "scc" -> {
                    pages.accountType.value = PaymentInstrumentType.SCC
                    accountInfoViewModel.accountType = PaymentInstrumentType.SCC
                    manageCardReport?.set(Report.EventKey.AccountTypeKey(), "scc")
                    manageCardReport?.report(null)
                }
            }
            // These default to "" when a key is missing, so after non-null arguments the
            // identifier is "" rather than null; with no arguments, the shared model keeps
            // whatever it held before.
            accountInfoViewModel.accountIdentifier = arguments.getString("accountIdentifier", "")
            accountInfoViewModel.accountStatus = arguments.getString("accountStatus", "")
            accountInfoViewModel.last4Pan = arguments.getString("last4Pan", "")
            pages.accountIdentifier.value = accountInfoViewModel.accountIdentifier
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with attachToRoot false; setting the lifecycle owner lets the LiveData bindings
        // in the layout follow the view lifecycle.
        val createdView = FragmentManageCardBinding.inflate(inflater, container, false).also { fragmentManageCardBinding = it }
        createdView.lifecycleOwner = viewLifecycleOwner
        fragmentManageCardBinding.theme = ThemeManager.currentTheme.value
        fragmentManageCardBinding.viewModel = this@ManageCardFragment.pages
        fragmentManageCardBinding.fragment = this@ManageCardFragment

        // The toast layout is inflated once to find its toast_container, then inflated again into
        // that container; inflate with a root returns the root, so customToastView holds the
        // container.
        val customToast = inflater.inflate(R.layout.direct_deposit_custom_toast, container, false)
        val viewGroup = customToast.findViewById<View>(R.id.toast_container) as ViewGroup
        this@ManageCardFragment.customToastView = inflater.inflate(R.layout.direct_deposit_custom_toast, viewGroup)

        // Six result keys each get a ManageCardResultListener with a distinct int from 0 to 5;
        // tying them to viewLifecycleOwner removes them when the view lifecycle ends.
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("intent_key_set_pin",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 1))
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("intent_key_report_lost",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 4))
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("MobileWalletExternal",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 0))
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("LockCard",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 2))
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("card_swap_from_safe_navigate",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 3))
        this@ManageCardFragment.parentFragmentManager.setFragmentResultListener("request_key_for_close_account",
            this@ManageCardFragment.viewLifecycleOwner, ManageCardResultListener(this, 5))
        ScreenTagger.setScreenTag(fragmentManageCardBinding.root, "ManageCardFragment")
        return fragmentManageCardBinding.root
    }

    /**
     * Runs in onDestroy, not onDestroyView, so the shared account fields are kept while this
     * fragment only sits on the back stack without a view.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The exit report is sent only for DDA accounts; the reset below clears the type, so it
        // must come after this check.
        if (accountInfoViewModel.accountType === PaymentInstrumentType.DDA) {
            exitReport?.report(null)
        }
        accountInfoViewModel.accountType = PaymentInstrumentType.UNKNOWN
        accountInfoViewModel.accountIdentifier = null
        accountInfoViewModel.accountStatus = null
        accountInfoViewModel.accountSummary = null
    }

    /**
     * Each resume tracks the page view, applies a pending refresh, reloads the account and resets
     * the wallet switch.
     */
    override fun onResume() {
        super.onResume()
        //Analytics report
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.ManageCard))

        // updateRefreshState is called with 2 only when a refresh is pending.
        if (pages.hasPendingRefresh()) {
            pages.updateRefreshState(2)
        }
        //service: lookup account for latest info
        SessionHelper.runWithSession(this, action = {
            val viewModel = pages
            val accountInfo = accountInfoViewModel
            accountInfo.loadAccount(
                accountInfo.accountType,
                accountInfo.accountIdentifier ?: "",
                onSuccess = AccountLoadedCallback(accountInfo, viewModel),
                onFailure = AccountLoadFailedCallback(viewModel),
                loadingState = LoadingState.SHOW_LOADING
            )
        }, loadingState = LoadingState.HIDE)
        /*
         * Set it unchecked at first.
         * After get PushTokenizationAvailability completed, set the right state value.
         */
        fragmentManageCardBinding.switchMobileWallet.isChecked = false
        // The switch is unchecked before the listener is attached, so this reset does not reach
        // walletSwitchListener; the view-model state is then set to match.
        fragmentManageCardBinding.switchMobileWallet.setOnCheckedChangeListener(walletSwitchListener)
        pages.setWalletSwitchChecked(false)
    }

    /**
     * The client is built and connected here and disconnected in onStop, so wallet calls made by
     * the observers depend on this start–stop window.
     */
    override fun onStart() {
        super.onStart()
        val build = GoogleApiClient.Builder(requireContext())
        build.addApi(TapAndPay.TAP_AND_PAY_API)
        build.addConnectionCallbacks(this)
        build.addOnConnectionFailedListener(this)
        this.googleApiClient = build.build()
        // connect() is asynchronous and the connection callbacks do nothing, so callers do not
        // wait for the connection.
        this.googleApiClient.connect()
    }

    override fun onStop() {
        super.onStop()

        googleApiClient.disconnect()
    }

    override fun getViewModelClass(): Class<ManageCardViewModel> = ManageCardViewModel::class.java

    /**
     * Sets the origin key that later navigations carry, wires the card view actions and observes
     * the card state for the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navigationBundle.putString("key_coming_from", "from_manage_card")
        fragmentManageCardBinding.apply {
            bankCardView.apply {
                onCardFlip = OnCardFlip(this@ManageCardFragment)
                onSetPinAction = SetPinAction(this@ManageCardFragment)
                copyNumberAction = CopyNumberAction(this@ManageCardFragment)
            }
        }
        val cardStateObserver = CardStateObserver(this)
        pages.cardState.observe(viewLifecycleOwner) { cardStateObserver.invoke(it) }
    }

    /**
     * Each observer is bound to viewLifecycleOwner; the event-wrapped streams use
     * getContentIfNotHandled, so an event already consumed (for example, replayed after a view
     * rebuild) returns null and is skipped.
     */
    override fun observeViewModel() {
        balanceViewModel = ViewModelProvider(activity as FragmentActivity).get(BalanceViewModel::class.java)

        pages.errorMessage.observe(viewLifecycleOwner) { event ->
            val errorRid = event.getContentIfNotHandled() ?: return@observe
            // The dialog has an empty title and shows the string resource carried by the event.
            ViewUtils.showMessageDialog(this, "", getString(errorRid), getString(R.string.OK))
        }

        // Token reference id: query the token status
        pages.tokenReferenceId.observe(viewLifecycleOwner) { event ->
            val stableId = event.getContentIfNotHandled() ?: return@observe
            val client = googleApiClient
            // The status result goes to pages.tokenStatusCallback rather than back to this
            // fragment.
            tapAndPay.getTokenStatus(client, pages.tokenServiceProvider, stableId).setResultCallback(pages.tokenStatusCallback)
        }

        // Push tokenize request: start adding the card to the wallet
        pages.pushTokenizeRequest.observe(viewLifecycleOwner) { event ->
            val data = event.getContentIfNotHandled() ?: return@observe
            // The last four digits are stored before tokenizing, falling back to "" when the
            // virtual card or its instrument is missing.
            AccountDataHolder.pushTokenizeLast4Pan = pages.virtualCardInfo?.paymentinstrument?.last4pan ?: ""
            val client = googleApiClient
            // pushTokenize starts a wallet activity with the given activity, so its result comes
            // back to that activity under REQUEST_CODE_PUSH_TOKENIZE.
            tapAndPay.pushTokenize(client, requireActivity(), data, ManageCardViewModel.REQUEST_CODE_PUSH_TOKENIZE)
        }

        // Account info updated: refresh the lock state and rebuild the action list
        pages.accountInfoUpdated.observe(viewLifecycleOwner) observer@{ event ->
            event?.getContentIfNotHandled() ?: return@observer
            // The lock switch and heading are refreshed from AccountDataHolder before the action
            // list is rebuilt.
            val accountLocked = AccountDataHolder.isCardLocked(accountInfoViewModel.accountType)
            updateLockCardSwitch(accountLocked, false)
            updateLockCardHeading(accountLocked)
            val listView = fragmentManageCardBinding.listManageCard
            val viewModel = pages
            val accountIdentifier = accountInfoViewModel.accountIdentifier
            val requestPhysicalCard = ManageCardItem(R.string.manage_card_request_a_physical_card,
                R.string.manage_card_select_your_card)
            val trackMyCard = ManageCardItem(R.string.manage_card_track_my_card,
                R.string.manage_card_get_the_status_of_your_card_before_you_use_it)
            val changePin = ManageCardItem(R.string.manage_card_change_pin,
                R.string.manage_card_keep_it_secret)
            val reportLost = ManageCardItem(R.string.manage_card_report_card_lost_stolen,
                R.string.manage_card_deactivate_your_card)
            val cardSwap = ManageCardItem(R.string.manage_card_card_swap_title,
                R.string.manage_card_card_swap_description)
            val replaceDamagedCard = ManageCardItem(R.string.manage_card_replace_damage_card_title,
                R.string.manage_card_replace_damage_card_desc)
            val closeAccount = ManageCardItem(R.string.manage_card_close_account_title,
                R.string.manage_card_close_account_desc)
            // Created on first use if absent; the same lazy setup appears in navigateToPin.
            if (FeatureControlHelper.instance == null) {
                FeatureControlHelper.instance = FeatureControlHelper()
            }
            val features = FeatureControlHelper.instance!!.getFeatures(accountIdentifier)
            val items = ArrayList<ManageCardItem>()
            // With no feature set, lock card is disabled and every row check fails, so the list is
            // empty.
            viewModel.isLockCardEnabled.value = features != null && features.isEnabled("LockCard")
            // Rows are added in a fixed order. For example, features enabling only ChangePIN and
            // CardSwap give [changePin, cardSwap].
            if (features != null && features.isEnabled("TrackCardDelivery")) {
                items.add(trackMyCard)
            }
            if (features != null && features.isEnabled("OrderPhysicalCard")) {
                items.add(requestPhysicalCard)
            }
            if (features != null && features.isEnabled("ChangePIN")) {
                items.add(changePin)
            }
            if (features != null && features.isEnabled("ReportLostStolen")) {
                items.add(reportLost)
            }
            if (features != null && features.isEnabled("DamagedCardReplacement")) {
                items.add(replaceDamagedCard)
            }
            if (features != null && features.isEnabled("CardSwap")) {
                items.add(cardSwap)
            }
            // Close account additionally requires the page's account type to be DDA, so SCC
            // accounts never get this row.
            if (viewModel.accountType.value == PaymentInstrumentType.DDA && features != null && features.isEnabled("CloseAccount")) {
                items.add(closeAccount)
            }
            listView.adapter = ManageCardListAdapter(requireContext(), items)
            // cardSwap can be added at most once, so the CardSwap feature action is registered at
            // most once per rebuild.
            for (itemOne in items) {
                if (itemOne.titleRes == R.string.manage_card_card_swap_title) {
                    registerFeatureAction(BaseFragment.FeatureAction.CardSwap, CardSwapAction(this))
                }
            }
            // The click listener receives the same list as the adapter, so clicked positions match
            // the rows shown.
            listView.onItemClickListener = ManageCardItemClickListener(2, items, this)
        }

        pages.walletAvailabilityStatus.observe(viewLifecycleOwner) observer@{ apiCallStatus ->
            val success = apiCallStatus.isSuccessWithFirstTime() ?: return@observer
            // Only a result for a check started with this flag set is handled, and the flag is
            // cleared first so another emission does not handle it again.
            if (pages.isCheckingWalletAvailability) {
                pages.isCheckingWalletAvailability = false
                if (!success) {
                    manageCardReport?.setResult(ReportResult.FAILED)
                    manageCardReport?.errorCode(pages.walletAvailabilityResponse?.errorCode)
                } else {
                    manageCardReport?.setResult(ReportResult.SUCCESS)
                    // The hardware-id lookup runs only after a successful availability check and
                    // only while hasCheckedHardwareId is false.
                    if (!hasCheckedHardwareId) {
                        checkStableHardwareId(true)
                    }
                }
                // Resumes an add-to-wallet that was waiting. Setting isChecked fires
                // walletSwitchListener, and onAddToWalletChecked is then also called directly with
                // the new state.
                if (isAddToWalletPending && enableWalletAfterPin) {
                    isAddToWalletPending = false
                    fragmentManageCardBinding.switchMobileWallet.isChecked = true
                    onAddToWalletChecked(fragmentManageCardBinding.switchMobileWallet.isChecked)
                }
            }
        }

        // There is no first-time filter on this stream, so the isCheckingReportLostEligibility
        // flag is the only guard against handling a result twice.
        pages.reportLostEligibilityStatus.observe(viewLifecycleOwner) { apiCallStatus ->
            if (pages.isCheckingReportLostEligibility) {
                pages.isCheckingReportLostEligibility = false
                if (apiCallStatus.isSuccess) {
                    reportLostReport?.report(ReportResult.SUCCESS)
                    // The eligibility value is passed in as handleReportLost's hasCardLocked
                    // argument, which selects navigation or the ineligibility dialog.
                    handleReportLost(pages.isReportLostEligible)
                } else {
                    reportLostReport?.reportFailed(null)
                }
            }
        }

        pages.lockCardStatus.observe(viewLifecycleOwner) observer@{ apiCallStatus ->
            hideLoading()
            val isSuccess = apiCallStatus.isSuccessWithFirstTime() ?: return@observer
            if (!isSuccess) {
                lockCardReport?.reportFailed(pages.lockCardResponse?.errorCode)
                // For error code 400809, a themed error page is built from the locked_by_company
                // strings, with the hotline text turned into a link; any other failure shows the
                // generic error dialog.
                if (pages.lockCardResponse?.errorCode == 400809) {
                    val hotline = getString(R.string.locked_by_company_consumer_hotline)
                    val formatMessage = SpannableLinkBuilder.build(
                        hotline,
                        getString(R.string.locked_by_company_message, hotline),
                        ViewUtils.currentTheme()?.getColor(
                            ViewUtils.currentTheme()?.themeGlobal()?.color?.linkText
                        ),
                        onClick = LinkAction(this, hotline),
                    )
                    ViewUtils.showStandardThemedPage(
                            this@ManageCardFragment,
                            StandardThemedPageFragment.IconType.ERROR,
                            getString(R.string.locked_by_company_title),
                            buttonTwo = formatMessage,
                            buttonOneEnabled = true,
                            titleTextStyle = ViewUtils.currentTheme()?.themeGlobal()
                                ?.font?.mediumTitleEmphasis,
                            bodyTextStyle = ViewUtils.currentTheme()?.themeGlobal()?.font?.regularText,
                            destinationId = R.id.standard_themed_page_fragment
                    )
                } else {
                    ViewUtils.showMessageDialog(this, message = getString(R.string.generic_error_msg))
                }
                // The switch is set back to the opposite of its current state. If the user turned
                // it on and the call failed, isChecked is true and the switch is set to false.
                val isChecked = fragmentManageCardBinding.switchLockCard.isChecked
                updateLockCardSwitch(!isChecked, false)
            } else {
                lockCardReport?.report(ReportResult.SUCCESS)
                // On success, the switch and heading are read again from AccountDataHolder instead
                // of taken from the switch.
                val accountLocked = AccountDataHolder.isCardLocked(accountInfoViewModel.accountType)
                updateLockCardSwitch(accountLocked, false)
                updateLockCardHeading(AccountDataHolder.isCardLocked(accountInfoViewModel.accountType))
            }
        }
    }

    /**
     * Gets the stable hardware id and, only on success, records the attempt and chains a
     * getActiveWalletId call whose result goes to Consumer with hasCardLocked; on failure the id
     * is set to "" and the chain stops.
     */
    fun checkStableHardwareId(hasCardLocked: Boolean) {
        val client = googleApiClient
        tapAndPay.getStableHardwareId(client).setResultCallback(ResultCallback<TapAndPay.GetStableHardwareIdResult> { hardwareIdResult ->
            if (hardwareIdResult.status.isSuccess) {
                val hardwareId = hardwareIdResult.stableHardwareId
                stableHardwareId = hardwareId
                addToWalletReport?.set(Report.EventKey.AttemptedKey(), true.toString())
                val walletClient = googleApiClient
                tapAndPay.getActiveWalletId(walletClient).setResultCallback(Consumer(this@ManageCardFragment, hasCardLocked))
            } else {
                stableHardwareId = ""
            }
        })
    }

    /**
     * Returns silently when ChangePIN is disabled for the account. Otherwise it records
     * isSetAction in enableWalletAfterPin (null becomes false) and opens the PIN screen in set or
     * change mode.
     */
    fun navigateToPin(isSetAction: Boolean?) {
        if (FeatureControlHelper.instance == null) {
            FeatureControlHelper.instance = FeatureControlHelper()
        }
        val featureControl = FeatureControlHelper.instance!!

        if (!featureControl.isFeatureEnabled(accountInfoViewModel.accountIdentifier, FeatureName.ChangePIN)) return
        enableWalletAfterPin = isSetAction ?: false
        val paymentInstrument = AccountDataHolder.getPaymentInstrument(accountInfoViewModel.accountType)
        // A missing payment instrument counts as no PIN set. For example, a null instrument gives
        // the set_atm_pin title and SET_PIN_TYPE "set_pin".
        val isPinSet = paymentInstrument != null && paymentInstrument.ispinset
        var title = getString(R.string.atm_pin_fragment_label)
        val pinType: String
        if (!isPinSet) {
            title = getString(R.string.set_atm_pin_fragment_label)
            pinType = "set_pin"
        } else {
            pinType = "change_pin"
        }
        // These keys go into the shared navigationBundle and remain there for later navigations.
        val nBundle: Bundle = navigationBundle
        nBundle.putString("navigation_title", title)
        nBundle.putString("SET_PIN_TYPE", pinType)
        NavHostFragment.findNavController(this@ManageCardFragment)
                .navigate(R.id.manage_card_fragment_to_change_atm_pin, nBundle, null)
    }

    fun startCardSwap() {
        // Puts the origin key again because navigationBundle is shared with the other flows.
        navigationBundle.putString("key_coming_from", "from_manage_card")
        val navController = NavHostFragment.findNavController(this@ManageCardFragment)
        // The feature gate and navigation are handed to the helper, which receives the account
        // identity, the CardSwap feature, both fragment managers and the shared bundle.
        YMNavControllerHelper.navigateWithFeatureCheck(
                navController,
                accountInfoViewModel.accountIdentifier,
                accountInfoViewModel.accountType,
                accountInfoViewModel.last4Pan,
                navController,
                R.id.action_start_card_swap_fragment,
                FeatureName.CardSwap,
                childFragmentManager,
                navigationBundle,
                parentFragmentManager
        )
    }

    /**
     * Either queues a balance refresh and opens report-lost, or shows the ineligibility dialog
     * with a close button.
     */
    fun handleReportLost(hasCardLocked: Boolean) {
        if (hasCardLocked) {
            val accountIdentifier = accountInfoViewModel.accountIdentifier ?: ""
            val balance = balanceViewModel
            // The refresh is queued with "" as the identifier when the account has none.
            balance.requestQueue.enqueue(BalanceRefreshRequest(balance, accountIdentifier, null))
            val arguments = arguments
            val entryReportLost =
                    arguments?.getString("start_node_of_flow") == "start_node_dispute_transaction"

            val nBundle: Bundle = navigationBundle
            if (entryReportLost) {
                // For the dispute entry, all launch arguments are merged into the shared bundle,
                // and navigateAndPop goes from manage_card_fragment to card_report_lost_fragment
                // with true as its final argument.
                nBundle.putAll(getArguments())
                YMNavControllerHelper.navigateAndPop(
                        NavHostFragment.findNavController(this@ManageCardFragment),
                        R.id.manage_card_fragment, R.id.card_report_lost_fragment, nBundle, true)
            } else {
                NavHostFragment.findNavController(this@ManageCardFragment)
                        .navigate(R.id.start_card_report_lost_fragment, nBundle, null)
            }
        } else {
            val title = getString(R.string.card_dialog_eligibility_title)
            val content = getString(R.string.card_dialog_eligibility_content)
            val close = getString(R.string.common_close)
            val closeAction = CloseAction(this@ManageCardFragment)
            dialog = BaseDialogHandle(
                    1,
                    5,
                    title,
                    content,
                    positiveText = close,
                    listener = closeAction
            )

            dialog.show(parentFragmentManager, "ManageCardFragment")
        }
    }

    /**
     * Checking the switch when canAddToWallet holds flips the card to its back and marks the
     * switch checked. Otherwise it sends the user to the PIN screen with isSetAction true, which
     * sets enableWalletAfterPin.
     */
    fun onAddToWalletChecked(isChecked: Boolean) {
        if (isChecked) {
            val pins = pages
            if (ManageCardViewModel.canAddToWallet(accountInfoViewModel)) {
                val root = fragmentManageCardBinding.bankCardView
                if (!root.backView.isShown) root.flipCard()
                pages.setWalletSwitchChecked(true)
            } else {
                navigateToPin(true)
            }
        } else {
            pages.setWalletSwitchChecked(false)
        }
    }


    /**
     * With no account loaded, the section is hidden and the account is loaded; the success
     * callback calls this method again, which then takes the branch below, only while the view is
     * alive and the type and identifier are known.
     */
    fun updateLockCardSwitch(isLocked: Boolean, isUserInteracted: Boolean) {
        if (AccountDataHolder.getAccount(accountInfoViewModel.accountType) == null) {
            fragmentManageCardBinding.layoutLockCard.visibility = View.GONE
            val accountInfo = accountInfoViewModel
            // Load the account first, then update the switch once it is known
            accountInfo.loadAccount(accountInfo.accountType, accountInfo.accountIdentifier ?: "", onSuccess = {
                if (!isViewDestroyed) {
                    fragmentManageCardBinding.layoutLockCard.visibility = View.VISIBLE
                    val loadedInfo = accountInfoViewModel
                    if (loadedInfo.accountType != PaymentInstrumentType.UNKNOWN &&
                        !loadedInfo.accountIdentifier.isNullOrEmpty()) {
                        updateLockCardSwitch(AccountDataHolder.isCardLocked(accountInfoViewModel.accountType), false)
                    }
                }
            })
            return
        }
        fragmentManageCardBinding.layoutLockCard.visibility = View.VISIBLE
        val listener = walletSwitchListener
        // Without user interaction the listener is detached while the switch is updated
        if (!isUserInteracted) fragmentManageCardBinding.switchLockCard.setOnCheckedChangeListener(null)
        else fragmentManageCardBinding.switchLockCard.setOnCheckedChangeListener(listener)
        requireActivity().runOnUiThread(FragmentRunnable(this, 2, isLocked))
        if (!isUserInteracted) fragmentManageCardBinding.switchLockCard.setOnCheckedChangeListener(listener)
        // The lock state is written to app preferences under baas_app_lock_card on every call that
        // reaches this point.
        PreferenceEditor.putBoolean(appPreferences.applicationPrefs, "baas_app_lock_card", isLocked)
    }

    /**
     * Picks the heading by account type code. For example, a locked dda card gets
     * manage_card_debit_card_locked, an unlocked dda card gets lock_card, and any code other than
     * dda or scc gets manage_card_lock_card_heading whether locked or not.
     */
    fun updateLockCardHeading(isAccountLocked: Boolean) {
        val binding = fragmentManageCardBinding
        val description = when (accountInfoViewModel.accountType.code) {
            "dda" -> {
                if (isAccountLocked) getString(R.string.manage_card_debit_card_locked) else getString(R.string.lock_card)
            }
            "scc" -> {
                if (isAccountLocked) getString(R.string.manage_card_scc_card_locked) else getString(R.string.manage_card_lock_card_heading)
            }
            else -> {
                getString(R.string.manage_card_lock_card_heading)
            }
        }
        binding.tvLockCardHeading.text = description
    }

    /**
     * The three connection callbacks do nothing; the observers use the client without any
     * connection check here.
     */
    override fun onConnected(bundle: Bundle?) {}
    override fun onConnectionSuspended(cause: Int) {}
    override fun onConnectionFailed(connectionResult: ConnectionResult) {}
}
