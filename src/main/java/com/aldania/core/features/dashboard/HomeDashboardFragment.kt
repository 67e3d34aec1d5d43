/*
 * Drives the home dashboard screen: it builds the tile list, restores cached tiles, and routes
 * tile taps to navigation, feature-access checks and reporting. onCreateView inflates the binding
 * and obtains the view models, then waits for MainActivity.sessionReady to emit true before it
 * creates the adapter and attaches the handler classes that observe view model LiveData. Those
 * handlers all receive this fragment. The restore-from-cache flags on HomeDashboardViewModel are
 * shared state: onCreateView sets them, and onDestroyView and checkConfigChanged clear them.
 * onTileClicked first dispatches on the REQUEST_PAGE_NAME extra for secured-card pages, then on
 * the navigation destination id, and finally falls back to openTile.
 */
package com.aldania.core.features.dashboard

import accounts.AccountRepository
import accounts.DdaTokenWatcher
import accountsetup.FetchOverdraftTask
import accountsetup.OverdraftViewModel
import accountsetup.RetailIdvViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppState
import balance.BalanceViewModel
import cbl.CblLoanDetailViewModel
import cbl.CreditBuilderLoanNavigator
import com.bumptech.glide.Glide
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.analytics.ReportResult
import com.aldania.baseuilib.basecomponent.BaseDialogHandle as AlertDialogFragment
import com.aldania.baseuilib.basecomponent.DeepLinkHandler
import com.aldania.core.MainActivity
import com.aldania.core.features.checkingaccount.CheckingAccountViewModel
import com.aldania.core.features.dashboard.adapter.SecuredCardViewModel
import com.aldania.core.features.dashboard.adapter.reportingevents.FinancialHealthTileReportingEvent
import com.aldania.core.features.dashboard.adapter.reportingevents.TileReportingEvent
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.core.features.settings.personalinfo.comp.ProfileView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.account.data.DDAAccountsResponse.DDAAccountInfo
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import common.CblBundles
import common.EnvUtils
import dagger.hilt.android.internal.managers.ViewComponentManager
import dashboardlist.ListDashboardAdapter
import databinding.FragmentGridDashboardBinding
import directdeposit.DirectDepositViewModel
import eligibility.FeatureEligibilityViewModel
import featureflags.FeatureFlags
import features.Feature
import financialhealth.FinancialHealthViewModel
import financialhealth.OpenFinancialHealthTask
import home.HomeHostViewModel
import homedashboard.BalanceStateHandler
import homenav.BaseHomeFragment
import homedashboard.DashboardViewModel
import homedashboard.DialogButtonAction
import homedashboard.EligibilityObserver
import homedashboard.FeatureListHandler
import homedashboard.FeatureStatusHandler
import homedashboard.FinancialHealthDestinationHandler
import homedashboard.FinancialHealthErrorHandler
import homedashboard.FinancialHealthLoadingHandler
import homedashboard.FinancialHealthStatusHandler
import homedashboard.NavigationEventHandler
import homedashboard.OverdraftErrorHandler
import homedashboard.OverdraftStatusHandler
import homedashboard.RestrictionCancelAction
import homedashboard.RestrictionCloseAction
import homedashboard.RestrictionContactAction
import homedashboard.RestrictionDismissAction
import homedashboard.RestrictionEventHandler
import homedashboard.RestrictionNavigateAction
import homedashboard.SessionStateHandler
import homedashboard.TileAdapterState
import homedashboard.TileRefreshAction
import homedashboard.TileSectionsHandler
import homedashboard.TileUpdateHandler
import homedashboard.TokenTimeoutAction
import java.lang.reflect.Type
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.ViewClickHandler
import loading.LoadingState
import navhelper.NavigationHelper
import navigation.AccountRestrictionManager
import navigation.FeatureAccessChecker
import navigation.prepareMakePayment
import peer.PeerViewModel
import prefs.DashboardPreferences
import profile.SettingsViewModel
import reauth.DdaReAuthHelper
import reporting.CashPickupReportingEvent
import results.FragmentResultHandler
import securedcard.SecuredCardHubViewModel
import shared.SharedHomeViewModel
import theme.ColorScheme
import theme.ThemeManager
import tiles.DashboardOptions
import tiles.Tile
import tiles.TileType
import transfer.HubStateHolder
import wallet.CustomerProfileLoader
import wallet.FeatureEligibilityProvider
import wallet.WalletViewModel

/**
 * Implements the adapter's TileListener, so every tile tap in the list arrives at onTileClicked.
 */
class HomeDashboardFragment : BaseHomeFragment(), ListDashboardAdapter.TileListener {
    /**
     * Assigned in onCreateView; any getBinding call before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentGridDashboardBinding

    // region Dependency Injection
    private val dashboardViewModel: DashboardViewModel by viewModels()
    /**
     * viewModels() gives instances scoped to this fragment, while activityViewModels() gives
     * instances shared with other fragments of the same activity that outlive this fragment.
     */
    val checkingAccountViewModel: CheckingAccountViewModel by viewModels()
    private val transferViewModel: HubStateHolder by viewModels()
    val balanceViewModel: BalanceViewModel by viewModels()
    private val wallet2ViewModel: WalletViewModel by activityViewModels()
    private val retailIdvViewModel: RetailIdvViewModel by activityViewModels()
    val peerViewModel: PeerViewModel by viewModels()
    private val consumerViewModel: DirectDepositViewModel by viewModels()
    /**
     * Despite its name this is the OverdraftViewModel; its overdraftStatus and overdraftError are
     * observed, and FetchOverdraftTask runs in its viewModelScope.
     */
    val loanDetailViewModel: OverdraftViewModel by viewModels()
    private val securedCardViewModel: SecuredCardHubViewModel by activityViewModels()
    /**
     * Despite its name this is the FinancialHealthViewModel; the financial health tile sets
     * pendingArgs on it and runs OpenFinancialHealthTask through its taskRunner.
     */
    val creditBuilderViewModel: FinancialHealthViewModel by activityViewModels()
    // endregion

    // region Fields
    lateinit var featureViewModel: CreditBuilderLoanNavigator
    /**
     * Taken from the activity's ViewModelProvider in onCreateView; openCreditBuilderLoan uses it
     * for the cure flow and for payment bundles.
     */
    lateinit var cblLoanDetailViewModel: CblLoanDetailViewModel
    lateinit var tileAdapterState: TileAdapterState
    lateinit var homeReportingEvent: HomeDashboardReportingEvent
    lateinit var settingsViewModel: SettingsViewModel
    lateinit var hhViewModel: HomeHostViewModel
    lateinit var homeSharedViewModel: SharedHomeViewModel
    internal var securedCardAdapterViewModel: SecuredCardViewModel? = null
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    lateinit var dashboardOptions: DashboardOptions
    /**
     * Set from MainActivity.refreshPending at the end of onCreateView.
     */
    var pendingRefresh = false
    /**
     * Set to true in onAccountsVisibilityChanged after the transfer hub is refreshed for the
     * listed retail card states.
     */
    var needsReload = false
    var shouldRefresh = false
    lateinit var recyclerView: RecyclerView
    lateinit var listDashboardAdapter: ListDashboardAdapter
    /**
     * onAccountsVisibilityChanged reads this lateinit field, so it must be assigned before
     * accounts become visible, or the read throws.
     */
    lateinit var retailCardStatus: RetailCardStatus
    var featureFlags: FeatureFlags? = null
    lateinit var loadingState: AlertDialogFragment
    /**
     * Kept across view recreation: onCreateView creates it only when it is not yet initialized, so
     * a fragment instance coming back from the back stack reuses the same view model.
     */
    lateinit var homeDashboardViewModel: HomeDashboardViewModel
    val showsBottomNav: Boolean = true
    var currentAccountId: String = ""
    /**
     * Read at construction and read again in every onCreateView, so a theme change between views
     * is picked up.
     */
    var colorScheme: ColorScheme = ThemeManager.currentScheme.value
    /**
     * Gson type token for List<Tile?>, needed because the generic element type is erased at
     * runtime and fromJson would otherwise not know to build Tile objects.
     */
    val listType: Type = object : TypeToken<List<Tile?>?>() {}.type
    /**
     * Layout flag as it was when the fragment was constructed; checkConfigChanged compares it with
     * the current value.
     */
    var cachedFlag: Boolean = AppState.layoutFlag
    /**
     * onTileClicked scans this list to find where the financial health tile sits, for reporting.
     */
    var dashboardTiles: ArrayList<Tile> = ArrayList()
    /**
     * Retry budget for waitForAccounts; with a 200 ms delay between tries, 49 reposts cover about
     * 9.8 seconds.
     */
    var retryCount: Int = 50
    // endregion

    fun getBinding(): FragmentGridDashboardBinding = binding

    /**
     * Passes one action object per dialog outcome (navigate, dismiss, contact, close, cancel) to
     * the restriction manager; each action object wraps this fragment, and the navigate action
     * also gets the NavController.
     */
    fun showAccountRestriction(context: ViewComponentManager.FragmentContextWrapper) {
        val navController = NavHostFragment.findNavController(this)
        AccountRestrictionManager.showRestrictionIfNeeded(
            context,
            childFragmentManager,
            RestrictionNavigateAction(this, navController),
            null,
            RestrictionDismissAction(this),
            RestrictionContactAction(this),
            RestrictionCloseAction(this),
            RestrictionCancelAction(this)
        )
    }

    /**
     * Sets creditBuilderRefresh on the view model before asking it to refresh the credit builder
     * loan tile, so the flag is already true when refreshTile runs.
     */
    fun refreshCreditBuilderLoanTile() {
        homeDashboardViewModel.creditBuilderRefresh = true
        homeDashboardViewModel.refreshTile(TileType.CREDIT_BUILDER_LOAN)
    }

    fun showDialog(manager: FragmentManager, title: String?, message: String?, buttonText: String?) {
        val buttonAction = DialogButtonAction()
        AlertDialogFragment(1, 28, title, message, buttonText, null, null, buttonAction, false, 0, 0, 0)
            .show(manager, "")
    }

    /**
     * The order matters here: the binding must exist before any getBinding call, and
     * homeDashboardViewModel must be settled before the tile lists are reset and before the
     * sessionReady observer can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentGridDashboardBinding.inflate(inflater, container, false)
        colorScheme = ThemeManager.currentScheme.value
        getBinding().lifecycleOwner = this
        homeReportingEvent = HomeDashboardReportingEvent(Report.Name("Profile"))
        // Shows the animated loading image, which stays visible until hideLoading hides
        // loadingView.
        Glide.with(requireContext()).load(R.drawable.ic_loading_animation).into(getBinding().loadingImage)
        getBinding().loadingView.visibility = View.VISIBLE
        // On first creation the view model is stored under the "homedashboard" key and the saved
        // scroll position is reset to 0. If the view is recreated and the view model still holds
        // loaded tiles, restoreFromCache is set so that the cached JSON is applied later.
        if (!::homeDashboardViewModel.isInitialized) {
            homeDashboardViewModel = ViewModelProvider(this).get("homedashboard", HomeDashboardViewModel::class.java)
            DashboardPreferences.getInstance().setScrollPosition(0)
        } else if (homeDashboardViewModel.loadedTiles.isNotEmpty()) {
            homeDashboardViewModel.restoreFromCache = true
        }

        getBinding().baseScheme = colorScheme
        // Clears the pager's dirty flag because the home view is being rebuilt now.
        HomeNavPagerFragment.homeDirty = false
        // These view models come from the activity's provider, so they are shared with other
        // fragments in the same activity.
        featureViewModel = ViewModelProvider(activity as FragmentActivity).get(CreditBuilderLoanNavigator::class.java)
        cblLoanDetailViewModel = ViewModelProvider(activity as FragmentActivity).get(CblLoanDetailViewModel::class.java)
        settingsViewModel = ViewModelProvider(activity as FragmentActivity).get(SettingsViewModel::class.java)
        hhViewModel = ViewModelProvider(activity as FragmentActivity).get(HomeHostViewModel::class.java)
        homeSharedViewModel = ViewModelProvider(activity as FragmentActivity).get(SharedHomeViewModel::class.java)
        // Clears the live, cached and displayed tile lists on every view creation; the cache
        // restore below can fill cachedTileList again.
        homeDashboardViewModel.tileItemsLive.value = ArrayList()
        homeDashboardViewModel.cachedTileList = ArrayList()
        homeDashboardViewModel.displayedTileList = ArrayList()
        // The cast throws ClassCastException unless the host activity is MainActivity.
        val mainActivity = requireActivity() as MainActivity
        dashboardOptions = DashboardOptions(false, false, false, colorScheme)

        // Everything in this block runs only when sessionReady emits true, and it runs again on
        // each later true value: the adapter is rebuilt and the observers are added again.
        mainActivity.sessionReady.observe(viewLifecycleOwner, Observer { result ->
            if (result) {
                // featureEligibilityViewModel is first assigned here, so the onTileClicked
                // branches that read it depend on the session having become ready.
                featureEligibilityViewModel = FeatureEligibilityProvider.get(this)
                dashboardViewModel.loadTiles()
                listDashboardAdapter = ListDashboardAdapter(viewLifecycleOwner, this)
                val list = getBinding().recyclerView
                recyclerView = list
                list.adapter = listDashboardAdapter
                recyclerView.hasFixedSize()
                recyclerView.setItemViewCacheSize(8)
                // Sets the recycled pool limit for view type 0 to zero, so holders of that type
                // are never pooled; the item view cache of 8 still keeps recently detached views.
                recyclerView.recycledViewPool.setMaxRecycledViews(0, 0)
                featureEligibilityViewModel.eligibilityLoaded.observe(viewLifecycleOwner, EligibilityObserver(this, 0))
                // The checking account and help tiles are refreshed before any cached tiles are
                // applied.
                homeDashboardViewModel.refreshTile(TileType.CHECKING_ACCOUNT)
                homeDashboardViewModel.refreshTile(TileType.HELP)
                // Cached tiles are applied only when restoreFromCache was set in onCreateView and
                // the parsed list is non-empty. For example, on first creation restoreFromCache is
                // false, so the JSON is parsed but ignored.
                if (DashboardPreferences.getInstance().tilesJson.isNotEmpty()) {
                    val json = DashboardPreferences.getInstance().tilesJson
                    try {
                        // A JSON literal null makes fromJson return null, which fails the non-null
                        // declaration with NullPointerException and is caught below, as is
                        // malformed JSON.
                        val tiles: List<Tile?> = GsonBuilder().create().fromJson(json, listType)
                        if (homeDashboardViewModel.restoreFromCache && tiles.isNotEmpty()) {
                            homeDashboardViewModel.cachedTileList = tiles
                            homeDashboardViewModel.restoredFromCache = true
                            homeDashboardViewModel.applyCachedTiles()
                        }
                    } catch (e: JsonSyntaxException) {
                        // A broken cache is skipped.
                    } catch (e: NullPointerException) {
                        // A broken cache is skipped.
                    }
                }
                // Adapter state is created fresh on each session-ready pass, starting from 0.
                tileAdapterState = TileAdapterState(0)
                dashboardViewModel.tileSections.observe(viewLifecycleOwner, Observer(TileSectionsHandler(this)))
                // If the restriction manager has no instance, or that instance has no event
                // stream, no restriction observer is attached.
                AccountRestrictionManager.instance?.restrictionEvents?.observe(
                    viewLifecycleOwner,
                    Observer(RestrictionEventHandler(this))
                )
                homeDashboardViewModel.navigationEvent.observe(viewLifecycleOwner, Observer(NavigationEventHandler(this)))
                featureEligibilityViewModel.featureStatuses.observe(viewLifecycleOwner, Observer(FeatureStatusHandler(this)))
                homeDashboardViewModel.tileUpdate.observe(viewLifecycleOwner, Observer(TileUpdateHandler(this)))
                // A mutable holder shared with FeatureListHandler, so that handler can keep a
                // value from one featureList emission to the next.
                val featureRef = kotlin.jvm.internal.Ref.ObjectRef<Any?>()
                featureEligibilityViewModel.featureList.observe(
                    viewLifecycleOwner,
                    Observer(FeatureListHandler(featureRef, this))
                )
                // Each handler receives this fragment and reacts through its public members, such
                // as hideLoading, openTile and the fields above.
                balanceViewModel.balanceState.observe(viewLifecycleOwner, Observer(BalanceStateHandler(this)))
                wallet2ViewModel.sessionState.observe(viewLifecycleOwner, Observer(SessionStateHandler(this)))
                loanDetailViewModel.overdraftStatus.observe(viewLifecycleOwner, Observer(OverdraftStatusHandler(this)))
                loanDetailViewModel.overdraftError.observe(viewLifecycleOwner, Observer(OverdraftErrorHandler(this)))
                creditBuilderViewModel.destination.observe(
                    viewLifecycleOwner,
                    Observer(FinancialHealthDestinationHandler(this))
                )
                creditBuilderViewModel.error.observe(viewLifecycleOwner, Observer(FinancialHealthErrorHandler(this)))
                creditBuilderViewModel.isLoading.observe(viewLifecycleOwner, Observer(FinancialHealthLoadingHandler(this)))
                creditBuilderViewModel.status.observe(viewLifecycleOwner, Observer(FinancialHealthStatusHandler(this)))
            }
        })
        getBinding().profileView.setOnClickListener(ViewClickHandler(13, this))
        // Moves the activity's one-shot refresh request into this fragment and clears it, so only
        // one view creation consumes it.
        if (mainActivity.refreshPending) {
            pendingRefresh = true
            mainActivity.refreshPending = false
        }

        return getBinding().root
    }

    /**
     * Clears both cache flags and savedState so the next onCreateView decides about restoring from
     * scratch, then saves the first visible row so the scroll position can be restored.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        homeDashboardViewModel.restoreFromCache = false
        homeDashboardViewModel.restoredFromCache = false
        homeDashboardViewModel.savedState = null
        // Maintain DashBoard Scroll state
        val index = (getBinding().recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        DashboardPreferences.getInstance().setScrollPosition(index)
        // Stops any pending avatar image load for the view that is being torn down.
        ProfileView.cancelImageLoad(getBinding().profileView.avatarView)
    }

    /**
     * Reports the dashboard-shown event on every resume, and refreshes the checking account tile
     * only when a DDA token is present.
     */
    override fun onResume() {
        super.onResume()
        HomeDashboardReportingEvent(Report.Name("Home_dashboard_shown")).report(null)
        if (AccountRepository.ddaToken != null) {
            homeDashboardViewModel.refreshTile(TileType.CHECKING_ACCOUNT)
        }
    }

    /**
     * Hides the activity toolbar while this screen is shown, then handles a pending overdraft deep
     * link, starts polling for DDA accounts and registers the retail IDV result listener.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).findViewById<Toolbar>(R.id.toolbar).visibility = View.GONE
        onDeepLink(DeepLinkHandler.Destination.Overdraft) {
            val overdraftViewModel = loanDetailViewModel
            // The fetch runs in the view model's scope, so it is not cancelled when this view is
            // destroyed.
            overdraftViewModel.viewModelScope.launch(block = FetchOverdraftTask(false, overdraftViewModel))
        }
        waitForAccounts()
        registerRetailIDVResultListener()
    }

    /**
     * If the layout flag has changed since construction, both cache flags are cleared so that
     * tiles cached under the old layout are not reused.
     */
    fun checkConfigChanged() {
        if (cachedFlag != AppState.layoutFlag) {
            homeDashboardViewModel.restoreFromCache = false
            homeDashboardViewModel.restoredFromCache = false
        }
    }

    override fun isTabSwitchEnabled(): Boolean = false
    override fun shouldShowBottomNav(): Boolean = showsBottomNav

    /**
     * The listener is tied to viewLifecycleOwner, so it is removed when the view is destroyed and
     * registered again in the next onViewCreated.
     */
    private fun registerRetailIDVResultListener() {
        parentFragmentManager.setFragmentResultListener(
            "intent_retail_idv_result", viewLifecycleOwner,
            FragmentResultHandler(this, 6)
        )
    }

    /**
     * The first when handles the three secured-card page names and returns; all other taps,
     * including those with null extras, fall through to the dispatch on navResourceId.
     */
    override fun onTileClicked(navResourceId: Int, extras: Bundle?, event: TileReportingEvent?) {
        val pageName = extras?.getString("REQUEST_PAGE_NAME")
        when (pageName) {
            "PAGE_TYPE_MAKE_PAYMENT" -> {
                // Make-payment access is checked against the secured card account; openSecuredCard
                // then runs its own BalancePayment check before it navigates.
                if (FeatureAccessChecker.instance.checkFeatureAccess(
                        AccountRepository.sccAccountId(), Feature.BalancePayment, navResourceId, extras
                    )
                ) {
                    openSecuredCard(navResourceId, extras)
                }
                return
            }
            "about_card" -> {
                // The about-card page is checked against the DDA account id with the
                // SecuredCreditCard feature.
                if (FeatureAccessChecker.instance.checkFeatureAccess(
                        AccountRepository.ddaAccountId(), Feature.SecuredCreditCard, navResourceId, extras
                    )
                ) {
                    openSecuredCard(navResourceId, extras)
                }
                return
            }
            "PAGE_TYPE_CREDIT_LIMIT" -> {
                // When the secured card balance has fundingstatus 2, the pending-credit-limit
                // alert is shown and no access check or navigation follows; a missing account or
                // balance gives null, which is not 2.
                val fundingPending = AccountRepository.sccAccount()?.sccbalance?.fundingstatus == 2
                if (fundingPending) {
                    showAlertDialog(message = getString(R.string.secured_card_set_your_credit_limit_pendding))
                    return
                }
                if (FeatureAccessChecker.instance.checkFeatureAccess(
                        AccountRepository.sccAccountId(), Feature.SettingCreditLimit, navResourceId, extras
                    )
                ) {
                    openSecuredCard(navResourceId, extras)
                }
                return
            }
        }
        when (navResourceId) {
            R.id.auto_activate_card_fragment -> {
                // With null extras the safe call skips the flag, and openTile receives null.
                extras?.putBoolean("coming_from_card_activation_tile", true)
                openTile(navResourceId, extras)
            }
            R.id.financial_health_fragment -> {
                // Reports the position of the first FINANCIAL_HEALTH tile in dashboardTiles, or -1
                // if there is none; for example, a tile at position 4 is reported as "Position 4".
                if (event != null) {
                    event.get(Report.EventKey.PositionKey())
                    var position = -1
                    for (tile in dashboardTiles) {
                        if (TileType.FINANCIAL_HEALTH == tile.type) {
                            position = tile.position
                            break
                        }
                    }
                    event.setTileName("Position $position")
                }
                val eligibility = featureEligibilityViewModel
                // The user must be eligible for FinancialHealth and for at least one of the four
                // sub-features (boost, view score, profile, ID protection).
                if (eligibility.isEligible(Feature.FinancialHealth, null)
                    && (eligibility.isEligible(Feature.FinancialHealthBoost, null)
                        || eligibility.isEligible(Feature.FinancialHealthViewScore, null)
                        || eligibility.isEligible(Feature.FinancialHealthProfile, null)
                        || eligibility.isEligible(Feature.FinancialHealthIdProtection, null))
                ) {
                    if (event is FinancialHealthTileReportingEvent) {
                        event.setValue(1)
                        event.report(null)
                    }
                    // When featureFlags is null the comparison with true fails, so the old direct
                    // navigation is used.
                    if (featureFlags?.isEnabled("NewFinancialHealth") == true) {
                        // The extras are stored on the view model before the task runs, so the
                        // task can pick them up.
                        creditBuilderViewModel.pendingArgs = extras
                        val financialHealthViewModel = creditBuilderViewModel
                        financialHealthViewModel.taskRunner.run(OpenFinancialHealthTask(financialHealthViewModel))
                    } else {
                        findNavController().navigate(navResourceId, extras, null)
                    }
                } else if (event is FinancialHealthTileReportingEvent) {
                    event.setValue(2)
                    if (HomeNavPagerFragment.cardStatus == RetailCardStatus.TempPersoApproved) {
                        event.setValue(3)
                    }
                    event.report(null)
                }
            }
            R.id.help_fragment -> (activity as MainActivity).selectTab(3)
            R.id.nav_graph_credit_builder_loan -> openCreditBuilderLoan(navResourceId, extras)
            R.id.nav_root_overdraft -> {
                // When the restriction check returns true, the tap ends there and the overdraft
                // fetch is not started.
                if (AccountRestrictionManager.showRestrictionIfNeeded(requireContext(), childFragmentManager)) {
                    return
                }
                if (featureEligibilityViewModel.isEligible(Feature.Overdraft, null)) {
                    // The loading view stays visible until hideLoading is called.
                    getBinding().loadingView.visibility = View.VISIBLE
                    val overdraftViewModel = loanDetailViewModel
                    overdraftViewModel.viewModelScope.launch(block = FetchOverdraftTask(false, overdraftViewModel))
                }
            }
            R.id.nav_root_secured_card -> openSecuredCard(navResourceId, extras)
            R.id.p2p_dashboard_fragment -> findNavController().navigate(navResourceId, extras, null)
            R.id.white_label_web_view_fragment -> {
                // On access, the cash pickup web view is opened with URLs taken from environment
                // resource arrays, and success is reported with eligible set to true; otherwise
                // only the ineligible result is reported.
                val reportingEvent = CashPickupReportingEvent(0)
                if (FeatureAccessChecker.instance.checkFeatureAccess(
                        AccountRepository.ddaAccountId(), Feature.TPGCashPickup, navResourceId, extras
                    )
                ) {
                    val bundle = Bundle()
                    bundle.putString(
                        "intent_extra_web_view_load_url",
                        EnvUtils.getEnvValue(requireContext(), R.array.white_label_tpg_cash_pick_up_url_env)
                    )
                    bundle.putString("intent_extra_client_title", getString(R.string.manage_card_get_cash_now_title))
                    // The exit URLs are passed as a serializable ArrayList holding a single URL.
                    bundle.putSerializable(
                        "intent_extra_web_view_exit_url",
                        arrayListOf(EnvUtils.getEnvValue(requireContext(), R.array.white_label_exit_url_login_env))
                    )
                    bundle.putInt("intent_extra_web_client_exit_resource", 6)
                    navigateTo(navResourceId, bundle)
                    reportingEvent.set(Report.EventKey.ResultEligibleKey(), true.toString())
                    reportingEvent.report(ReportResult.SUCCESS)
                } else {
                    reportingEvent.set(Report.EventKey.ResultEligibleKey(), false.toString())
                    reportingEvent.report(null)
                }
            }
            else -> openTile(navResourceId, extras)
        }
    }

    /**
     * Tiles whose FCM_CARD_TYPE is "SCC" are checked against the secured card account; all others
     * are checked against the account restriction rules. When access is denied, both paths use
     * navigateWithFallback, passing the same NavController twice.
     */
    fun openTile(navResourceId: Int, extras: Bundle?) {
        if (extras?.getString("FCM_CARD_TYPE") == "SCC") {
            if (FeatureAccessChecker.instance.hasAccess(AccountRepository.sccAccountId(), navResourceId)) {
                navigateTo(navResourceId, extras)
            } else {
                NavigationHelper.navigateWithFallback(
                    findNavController(),
                    findNavController(),
                    navResourceId,
                    childFragmentManager,
                    extras
                )
            }
        } else if (AccountRestrictionManager.isDestinationAllowed(navResourceId)) {
            navigateTo(navResourceId, extras)
        } else {
            NavigationHelper.navigateWithFallback(
                findNavController(),
                findNavController(),
                navResourceId,
                childFragmentManager,
                extras
            )
        }
    }

    /**
     * Replaces this fragment's arguments with a bundle that holds only the page name; the
     * make-payment path checks BalancePayment against the accountIdentifier from extras, which may
     * be null.
     */
    fun openSecuredCard(navResourceId: Int, extras: Bundle?) {
        val pageName = extras?.getString("REQUEST_PAGE_NAME")
        arguments = bundleOf("REQUEST_PAGE_NAME" to pageName)
        val accountIdentifier = extras?.getString("accountIdentifier")
        if (pageName == "PAGE_TYPE_MAKE_PAYMENT") {
            prepareMakePayment(accountIdentifier)
            if (FeatureAccessChecker.instance.checkFeatureAccess(accountIdentifier, Feature.BalancePayment)) {
                navigateTo(navResourceId, extras)
            }
        } else {
            openTile(navResourceId, extras)
        }
    }

    /**
     * Polls on the main thread until the DDA accounts are loaded, then handles a pending
     * transactions deep link.
     */
    fun waitForAccounts() {
        // A destroyed view ends the polling loop.
        if (view == null) return
        val accounts = AccountRepository.ddaAccounts
        val accountsAvailable = accounts != null && !accounts.isEmpty()
        if (accountsAvailable) {
            showTransactions()
        } else {
            // Retry until the DDA accounts are loaded or the attempts run out
            if (--retryCount > 0) {
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed({ waitForAccounts() }, 200L)
            }
        }
    }

    /**
     * The deep link is routed through onTileClicked with null extras, so it reaches the final else
     * branch and openTile.
     */
    private fun showTransactions() {
        onDeepLink(DeepLinkHandler.Destination.TransactionsDDA) {
            onTileClicked(R.id.checking_account_hub, null, null)
        }
    }

    /**
     * Account details are loaded only on a change from hidden to visible, because accountsVisible
     * is updated at the end. For example, true then true loads once, while true, false, true loads
     * twice.
     */
    override fun onAccountsVisibilityChanged(visible: Boolean) {
        if (visible) {
            // Only the first DDA account is used. A null or empty list gives null here.
            val accountInfo = AccountRepository.ddaAccounts?.getOrNull(0) as DDAAccountInfo?

            if (!homeDashboardViewModel.accountsVisible) {
                checkingAccountViewModel.accountInfo = accountInfo
                checkingAccountViewModel.loadAccountDetails(false, true, LoadingState.NONE)
                // checkingAccountVisible becomes true when the checking view model's
                // viewVisibility value equals 0.
                homeDashboardViewModel.checkingAccountVisible.value = checkingAccountViewModel.viewVisibility.value == 0
                // The transfer hub is refreshed and a reload is marked only for the NPNR,
                // TempPersoApproved and PersoActivated card statuses, or when the repository
                // reports a retail card.
                if (retailCardStatus == RetailCardStatus.NPNR ||
                    retailCardStatus == RetailCardStatus.TempPersoApproved ||
                    retailCardStatus == RetailCardStatus.PersoActivated ||
                    AccountRepository.isRetailCard()
                ) {
                    transferViewModel.refreshHub(true, true)
                    needsReload = true
                }
            }
        }
        homeDashboardViewModel.accountsVisible = visible
    }

    /**
     * Without a DDA token, a wallet session is started, the token watcher is launched, and a
     * re-auth check runs once the session is ready. A profile load is started separately whenever
     * the customer id is empty.
     */
    override fun refreshData() {
        val ddaToken = AccountRepository.ddaToken
        if (ddaToken == null) {
            wallet2ViewModel.startSession()
            wallet2ViewModel.onSessionReady {
                // viewLifecycleOwnerLiveData holds null while there is no view, so the re-auth
                // check is skipped after the view is destroyed.
                if (viewLifecycleOwnerLiveData.value != null) {
                    if (AccountRepository.ddaAccounts != null) {
                        DdaReAuthHelper.checkReAuth(
                            this, AccountRepository.ddaAccountId(),
                            false, null, false, null, LoadingState.NONE
                        )
                    }
                }
            }
            val refreshAction = TileRefreshAction(homeDashboardViewModel)
            val handler = Handler(Looper.getMainLooper())
            // The watcher runs in GlobalScope, so it is not tied to this fragment's lifecycle; it
            // receives a main-thread handler, the tile refresh action and a timeout action.
            GlobalScope.launch(block = DdaTokenWatcher(handler, refreshAction, TokenTimeoutAction))
        }
        if (AccountRepository.customerId().isEmpty()) {
            consumerViewModel.let { CustomerProfileLoader.load() }
        }
    }

    /**
     * The about navigator opens the tile directly. Every other navigator first goes through the
     * loan cure check, and the tile opens afterwards only when handleCure returns true.
     */
    fun openCreditBuilderLoan(navResourceId: Int, extras: Bundle?) {
        val proceed: Boolean
        if (extras?.get("cbl_navigator") != "cbl_nav_about") {
            val loanDetail = cblLoanDetailViewModel
            val fragmentManager = parentFragmentManager
            // The navigator is mapped to an access key: "cbl_nav_auto_pay" becomes
            // "access_auto_pay", and a missing or unknown value becomes "access_hub".
            val access = when (extras?.getString("cbl_navigator")) {
                "cbl_nav_make_payment" -> "access_make_payment"
                "cbl_nav_auto_pay" -> "access_auto_pay"
                else -> "access_hub"
            }
            proceed = loanDetail.handleCure(fragmentManager, access) { destination ->
                when (destination) {
                    "cure_destination_skip_to_hub" -> openTile(navResourceId, extras)
                    "cure_destination_idv" -> openTile(
                        R.id.action_grid_start_idv,
                        bundleOf("intent_idv_source" to "intent_idv_cbl_hub")
                    )
                    "cure_destination_payment" -> {
                        // The payment destination reopens the credit builder loan graph with a
                        // payment bundle built from the current loan details and loan account id.
                        val loan = cblLoanDetailViewModel.loanDetails()
                        openTile(
                            R.id.nav_graph_credit_builder_loan,
                            CblBundles.paymentBundle(loan, cblLoanDetailViewModel.loanAccountId())
                        )
                    }
                    "cure_destination_do_nothing" -> Unit
                }
            }
        } else {
            proceed = true
        }
        if (proceed) {
            openTile(navResourceId, extras)
        }
    }

    /**
     * Hides the loading overlay that onCreateView and the overdraft tap made visible.
     */
    fun hideLoading() {
        getBinding().loadingView.visibility = View.GONE
    }
}
