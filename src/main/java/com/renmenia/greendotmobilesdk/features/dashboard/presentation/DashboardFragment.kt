/*
 * Shows the SDK home screen: a themed toolbar, an avatar that opens a profile menu, and a list of
 * dashboard tiles supplied by DashboardViewModel. When the view is created the fragment wires
 * LiveData observers and four event-bus subscriptions, then calls dismiss, which starts tile and
 * contact loading and, at most once per instance, posts the feature-control eligibility state.
 * setTiles updates the adapter and schedules a pending deep-link check 50 ms later. On every
 * resume onCureDismissed combines the cureModalShown, trackCureShown and replacementCardRequested
 * flags with the account status and shows at most one success, logout or warning modal. A shared
 * atomic flag lets only one "BadAccount_Status" event be logged per fragment instance, whether it
 * comes from onCureDismissed or handleCureType.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureVerificationType
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.commonui.deeplink.DeepLinkDestination.*
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.commonui.presentation.ScreenContract
import com.renmenia.core.config.AppConfig
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CreditScoreSetupEvent
import com.renmenia.core.router.ContactUpdateType
import com.renmenia.core.router.PersonalInfoRoute
import com.renmenia.core.router.ResultStatus
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.core.CureCatalog
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleIfAnyMatches
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.databinding.ThemeListBaseBinding
import com.renmenia.greendotmobilesdk.features.dashboard.logic.DashboardViewModel
import com.renmenia.greendotmobilesdk.features.dashboard.model.DashboardTile
import com.renmenia.greendotmobilesdk.features.dashboard.tiles.adapter.TileAdapter
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import com.renmenia.security.fraud.AccountUidSetAction
import com.renmenia.survey.SurveyTracker
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The class managing actions on the Dashboard fragment.
 *
 * The fragment contains a list of dashboard tiles.
 */
class DashboardFragment: BaseFeatureEligibilityFragment(), ScreenContract {
    //region Properties
    // <editor-fold desc="Properties">

    private lateinit var binding : ThemeListBaseBinding
    /**
     * Created on first access, which is normally setupBinding, and then kept for the fragment's
     * lifetime across view recreations; it uses childFragmentManager so tile content is attached
     * to this fragment.
     */
    internal val tilesAdapter by lazy { TileAdapter(childFragmentManager) }
    private val themeModel: ThemeModel by inject()
    internal val viewModel : DashboardViewModel by viewModel()
    internal val deepLinkNavigator: DeepLinkRoute by inject()
    /**
     * Shared by onCureDismissed and handleCureType; compareAndSet flips it once, so whichever path
     * reports first logs the event and every later report is dropped.
     */
    private val badAccountReported = AtomicBoolean(false)
    /**
     * Read in the replacementCardRequested branch of onCureDismissed: when true the activity logs
     * out directly with a bundle value instead of showing the logout modal, and the flag is reset.
     */
    internal var logoutPending = false
    /**
     * Gates the eligibility post in dismiss so it happens only on the first call that finds tiles
     * already loaded.
     */
    private var accountLoadCount = 0
    /**
     * Set from the fragment arguments in setupBinding and cleared after the first success modal,
     * so the enrollment success message appears at most once.
     */
    private var loginFromEnrollment: Boolean = false
    /**
     * Becomes non-zero after the first success modal or the first limited-access check, after
     * which onCureDismissed's else branch no longer looks up the account status.
     */
    private var limitedAccessChecks = 0

    // </editor-fold>
    //endregion

    //region UI Binding
    // <editor-fold desc="UI Binding">

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ThemeListBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The read may return null, which is treated as false; the flag is written as true only
        // when it is not already set.
        if (!(localStore.read("sdk_ever_login", false) ?: false)) {
            localStore.write("sdk_ever_login", true)
        }
    }

    /**
     * Tiles are cleared and the adapter detached before super, so the adapter, which outlives the
     * view, is no longer attached to the destroyed view's list.
     */
    override fun onDestroyView() {
        tilesAdapter.clearTiles()
        binding.listView.adapter = null

        super.onDestroyView()
    }

    private fun setupBinding() {
        binding.setModel(themeModel)
        binding.listView.adapter = tilesAdapter
        // When AppConfig.minVersion is non-null it is used as the icon view's image resource;
        // otherwise the layout's default image stays.
        AppConfig.minVersion?.let { binding.iconView.setImageResource(it) }

        // With the logout auth behavior the toolbar gets no navigation icon and no click listener,
        // so the logout dialog cannot be opened from the toolbar.
        if (CommonApiConfig.authResponse == AuthBehavior.BEHAVIOR_LOGOUT) {
            binding.toolbar.navigationIcon = null
        }
        else {
            binding.toolbar.setNavigationIcon(ResourceIds.toolbarNavigationIcon)
            binding.toolbar.setNavigationOnClickListener { onNavigationClick(it) }
        }
        // A missing argument or missing arguments bundle both give false.
        loginFromEnrollment = arguments?.getBoolean("user_login_from_enrollment", false)?: false
    }

    /**
     * Ignores the clicked view and asks the host activity, which must be a GDSdkActivity, for its
     * logout confirmation dialog.
     */
    private fun onNavigationClick(v: View) {
        with(activity as GDSdkActivity) {
            showLogoutDialog()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding comes first so the adapter is attached before the observers below can deliver
        // tiles.
        setupBinding()
        bindClickListeners()

        viewModel.tiles.observe(viewLifecycleOwner, TilesLoadedHandler(this))
        viewModel.contactUsMessageView.observe(viewLifecycleOwner, TilesStateHandler(this))

        // Result and contact-update events stay observed until the view lifecycle is destroyed and
        // are delivered on Main; the UI-update and credit-score events below are delivered only
        // while at least STARTED, on Main.immediate.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(viewLifecycleOwner, ResultStatus::class.java.name, Lifecycle.State.DESTROYED, Dispatchers.Main, IdvEventHandler(this))
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(viewLifecycleOwner, UiUpdateEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, ManageCardEventHandler(this))
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(viewLifecycleOwner, ContactUpdateType::class.java.name, Lifecycle.State.DESTROYED, Dispatchers.Main, EditEventHandler(this))
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(viewLifecycleOwner, CreditScoreSetupEvent::class.java.name, Lifecycle.State.STARTED, Dispatchers.Main.immediate, DeepLinkHandler(this))
        viewModel.eventState.observe(viewLifecycleOwner, StateDispatcher(this))

        // Starts the first tile and contact load after every observer is registered, so the first
        // results are seen.
        dismiss()
        // A missing identifier becomes the empty string; any exception from the action is printed
        // and swallowed, so view creation still completes.
        val accountIdentifier = localStore.read("account_identifier", "") ?: ""
        val accountUidSetAction = AccountUidSetAction(accountIdentifier)
        try {
            accountUidSetAction.invoke()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindClickListeners() {
        binding.avatarView.setOnClickListener { onProfileMenuClick(it) }
    }

    /**
     * A new ProfileMenuDialog is created for each click; its two callbacks are plain properties
     * assigned right after show.
     */
    private fun onProfileMenuClick(v: View) {
        val dialog = ProfileMenuDialog()
        dialog.show(requireActivity().supportFragmentManager, "ProfileMenuDialog")

        dialog.onPersonalInfoClick = {
            ArouterNavigator.navigate(PersonalInfoRoute.instance)
        }

        dialog.onLogoutClick = {
            (activity as GDSdkActivity).showLogoutDialog()
        }
    }
    // </editor-fold>
    //endregion

    //region Dashboard
    // <editor-fold desc="Dashboard">


    fun reloadDashboard() {
        // Does not request data itself: it hides the progress indicator and shows the default
        // generic error dialog.
        hideProgress()
        showGenericErrorDialogDefault()
    }

    /**
     * A null list leaves the adapter unchanged, but the deep-link check is still scheduled; if the
     * view is already gone, view is null and nothing is posted.
     */
    fun setTiles(list: List<DashboardTile>?) {
        list?.let {
            tilesAdapter.apply {
                tiles = list
                notifyDataSetChanged()
            }
        }

        // Handle pending deep links after a short delay
        view?.postDelayed({
            checkDeepLinkDestinations()
        }, 50)
    }

    private fun checkDeepLinkDestinations() {
        // Progress is hidden on every check, whether or not a deep link is pending.
        hideProgress()

        val destinations = arrayOf(
            HELP,
            DDA_HUB,
            DEPOSIT_CASH,
            PAY_BILLS,
            OVERDRAFT,
            ATM_LOCATIONS,
            MANAGE_CARD,
            CARD_SWAP,
            DIRECT_DEPOSIT,
            DIRECT_DEPOSIT_SWITCH,
            DOCUMENT_CENTER,
            CONTACT_US,
            HELP,
            LINKED_ACCOUNTS,
            MOVE_MONEY,
            INBOX,
            NOTIFICATION_SETTINGS,
            PERSONAL_INFO,
            TAX_INFO,
            REWARDS,
            REWARDS_WALLET,
            SECURITY_SETTINGS,
            PLAID_OAUTH,
            MENU,
            FINANCIAL_HEALTH,
            BACKUP_BALANCE
        )

        // The navigator and every listed destination are handed to handleIfAnyMatches in one call.
        handleIfAnyMatches(deepLinkNavigator, *destinations)

        // Drop a pending login recovery deep link
        val clearedDestinations = arrayOf(LOGIN_RECOVERY)
        // Runs after the matching above; if the destination still pending is LOGIN_RECOVERY it is
        // set to null so it is not acted on later, and the method returns.
        val pendingDestination = deepLinkNavigator.destination
        if (pendingDestination != null) {
            for (destination in clearedDestinations) {
                if (destination == pendingDestination) {
                    deepLinkNavigator.destination = null
                    return
                }
            }
        }
    }

    /** Reloads the dashboard's tiles and contact data. */
    fun refresh() = dismiss()

    /** Loads the tiles again after the list was resubmitted. */
    fun refreshContent() = viewModel.loadTilesData()

    /** An account whose status is known and not Normal has limited feature availability. */
    private fun checkBadAccount(): Boolean {
        // An unknown account status gives null and therefore false, so a missing status is not
        // treated as a bad account.
        val status = getAccountStatus(accountIdentifier)?.accountStatus
        return status != null && status != FeatureAccessLevel.Normal
    }

    /**
     * Returns true only after a cure or track-cure modal was shown and the account status is
     * Locked with no cure type; false when no status is found.
     */
    fun isAccountLocked(): Boolean {
        if (cureModalShown || trackCureShown) {
            eligibilityViewModel.featureControl.findAccountStatus(accountIdentifier)?.let {
                return it.accountStatus == FeatureAccessLevel.Locked && it.cure == FeatureVerificationType.None
            }
        }

        return false
    }

    override fun onResume() {
        super.onResume()
        binding.avatarView.showAvatar()
        // Re-evaluated on every resume, so coming back from a cure or replacement flow shows the
        // matching outcome modal.
        onCureDismissed()
        viewModel.trackPageView("Home")
    }



    /**
     * No dialog is shown here: the predicate is evaluated at once, and on true every stored bundle
     * is cleared before onSuccess runs.
     */
    override fun showConfirmDialog(
        predicate: () -> Boolean,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        return if (predicate()) {
            ScreenContract.BundleStore.bundles.clear()
            onSuccess()
        } else {
            onFailure()
        }
    }

    /**
     * The when branches are tried in order and only the first match runs, so a normal account
     * after an enrollment login gets the success modal even if later conditions would also hold.
     */
    override fun onCureDismissed() {
        when {
            (loginFromEnrollment || cureModalShown) && eligibilityViewModel.isNormalAccount(accountIdentifier) -> {
                // Incrementing here stops the else branch below from doing its one-time
                // bad-account check later.
                limitedAccessChecks += 1
                cureModalShown = false
                loginFromEnrollment = false
                var message = getString(StringRes.partnerMessageDefault, AppConfig.partnerName)

                // Temporary-perso approval swaps in the temporary partner message; otherwise the
                // default partner message is kept.
                if (eligibilityViewModel.isTempPersoApprovedAccount(accountIdentifier)) {
                    message = getString(StringRes.partnerMessageTemp, AppConfig.partnerName)
                }
                showModal(
                    icon = ModalIcon.SUCCESS,
                    title = getString(StringRes.successTitle),
                    message = message,
                    positiveButtonText = getString(StringRes.successAction),
                    positiveButtonCallback = MoveMoneyEventDispatcher,
                    negativeButtonText = getString(StringRes.okButton),
                    negativeButtonCallback = DashboardRefreshAction(this),
                )
            }
            trackCureShown && eligibilityViewModel.isNormalAccount(accountIdentifier) -> {
                trackCureShown = false

                showModal(
                    icon = ModalIcon.SUCCESS,
                    title = (getString(StringRes.successTitle)),
                    message = (getString(StringRes.successMessage, AppConfig.partnerName)),
                    positiveButtonText = getString(StringRes.successButton),
                    positiveButtonCallback = MoveMoneyNavigationAction,
                    negativeButtonText = getString(StringRes.okButton),
                )
            }

            // A pending account after a replacement card request logs out directly when
            // logoutPending was set, otherwise it shows the logout modal; both paths reset
            // replacementCardRequested.
            replacementCardRequested && eligibilityViewModel.isPendingAccount(accountIdentifier) -> {
                replacementCardRequested = false

                if (logoutPending) {
                    logoutPending = false
                    (activity as? GDSdkActivity)?.logout("action_logout_bundle_value")
                }
                else
                    showLogoutModal()
            }

            (cureModalShown || trackCureShown) && eligibilityViewModel.isPendingAccount(accountIdentifier) -> {
                // Unlike the branches above, the cure flags are not reset here, so every later
                // resume while the account stays pending shows the logout modal again.
                showLogoutModal()
            }


            isAccountLocked() -> {
                showModal(
                    icon = ModalIcon.WARNING,
                    title = (getString(StringRes.warningTitle)),
                    message = (getString(StringRes.warningMessage, AppConfig.partnerName)),
                    positiveButtonText = getString(StringRes.warningButton),
                    positiveButtonCallback = ActivityDismissHandler(this),
                )
            }
            else -> {
                // Limited access is only checked while no check has been counted yet
                if (limitedAccessChecks == 0) {
                    // Example: on the first resume with no earlier modal, the count goes from 0 to
                    // 1 and the status is checked once; on later resumes the count is 1 and this
                    // block is skipped.
                    limitedAccessChecks++

                    val bad = checkBadAccount()
                    // Logs only when the status is known and not Normal and no bad-account event
                    // was logged before by this instance.
                    if (bad && badAccountReported.compareAndSet(false, true)) {
                        viewModel.logEvent("BadAccount_Status", "limited feature availability")
                    }
                }
            }
        }
    }

    /**
     * Tile and contact loads are requested on every call; the eligibility post then depends on
     * tiles holding a value at the moment of the check, so when tiles are still null no state is
     * posted and a later call such as refresh can post it.
     */
    override fun dismiss() {
        viewModel.loadTilesData()
        viewModel.loadContactUsData()
        val isTilesLoaded = viewModel.tiles.value != null
        if (isTilesLoaded && accountLoadCount == 0) {
            val accountIdentifier = localStore.read("account_identifier", "") ?: ""
            // The state is posted rather than set, so observers receive it on the main thread even
            // if this is called elsewhere.
            val state = eligibilityViewModel.getFeatureControlState(requireContext(), accountIdentifier)
            eligibilityViewModel.eligibility.postValue(state)
            accountLoadCount++
        }
    }

    private fun showLogoutModal() {
        showModal(
            icon = ModalIcon.LOGOUT,
            title = getString(StringRes.logoutTitle),
            message = getString(StringRes.logoutMessage),
            positiveButtonText = getString(StringRes.logoutButton),
            positiveButtonCallback = { (activity as? GDSdkActivity)?.logout() },
        )
    }

    private fun showMultipleCardsModal() {
        showModal(
            icon = ModalIcon.MULTIPLE_CARDS,
            title = getString(StringRes.multipleCardsTitle),
            message = getString(StringRes.multipleCardsMessage),
        )
    }

    override fun setCureInProgress(isInProgress: Boolean) {
        // A missing key gives NotApplicable; a stored string that matches no PersoStatus constant
        // makes valueOf throw IllegalArgumentException.
        val retailCardStatus = localStore.read<String>("retail_card_status", null)?.let { PersoStatus.valueOf(it) }?: PersoStatus.NotApplicable
        // For NPNR retail cards the multiple cards modal is shown, while a verification is in progress only if it does not succeed
        if (retailCardStatus == PersoStatus.NPNR) {
            if (isInProgress) {
                // Observes with the fragment itself as lifecycle owner, not the view's, until
                // DESTROYED; every non-SUCCESS result shows the multiple cards modal, and each
                // call with true adds another subscription.
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
                    this,
                    ResultStatus::class.java.name,
                    Lifecycle.State.DESTROYED,
                    Dispatchers.Main
                ) { idvEventType: ResultStatus ->
                    if (idvEventType != ResultStatus.SUCCESS) {
                        showMultipleCardsModal()
                    }
                }
            } else {
                // Not in progress means the modal is shown immediately; statuses other than NPNR
                // show nothing.
                showMultipleCardsModal()
            }
        }
    }

    override fun handleCureType(restrictionCureType: CureCatalog.UiMessage) {
        // True only for RetryAction on an account whose status is Normal; for example RetryAction
        // on a Locked account passes false.
        val shouldRetry = restrictionCureType == CureCatalog.UiMessage.RetryAction
                && getAccountStatus(accountIdentifier)?.accountStatus == FeatureAccessLevel.Normal

        // The survey callback is invoked only when an account survey and its onLogin handler are
        // both present.
        get<SurveyTracker>().accountSurvey.value?.onLogin?.invoke(shouldRetry)

        // Message, info and warning types derive the cause from their title, Close uses a fixed
        // text, and any other type gives an empty cause, which logs nothing.
        val cause = when (restrictionCureType) {
            is CureCatalog.UiMessage.ShowMessage -> getRestrictionCause(restrictionCureType.title)
            is CureCatalog.UiMessage.ShowInfo -> getRestrictionCause(restrictionCureType.title)
            is CureCatalog.UiMessage.ShowWarning -> getRestrictionCause(restrictionCureType.title)
            is CureCatalog.UiMessage.Close -> "limited feature availability"
            else -> ""
        }

        // Only the first 'bad account' event is tracked
        cause.takeIf { it.isNotEmpty() && badAccountReported.compareAndSet(false, true) }
            ?.let { viewModel.logEvent("BadAccount_Status", it) }

        // Called after the tracking so the base class handles the cure type whatever was logged.
        super.handleCureType(restrictionCureType)
    }

    // </editor-fold>
    //endregion

    // region ScreenContract
    override fun saveState(): Bundle? = ScreenContract.BundleStore.bundles["dashboard_feature_bundle_key"]

    /**
     * Clears every stored bundle, not only this screen's, before storing the new one under the
     * dashboard key that saveState reads.
     */
    override fun restoreState(bundle: Bundle) {
        ScreenContract.BundleStore.bundles.clear()
        ScreenContract.BundleStore.bundles["dashboard_feature_bundle_key"] = bundle
    }
    // endregion

    companion object {
        const val DEFAULT_STATE = 0
    }
}
