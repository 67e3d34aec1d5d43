/*
 * Builds a settings dashboard screen: a themed menu whose entries are gated by feature flags, a
 * secured credit card list, an inbox entry, and a refer-a-friend banner, and registers the
 * navigation action behind each menu tile. onCreate obtains an activity-scoped secured card view
 * model, onCreateView inflates the binding and records whether the retail card state is NPNR, and
 * onViewCreated creates the secured card adapter, draws a baseline menu and banner with no feature
 * flags, and then registers view-lifecycle observers built around this fragment. The binding must
 * exist before buildMenu, setupReferFriend, addSecuredCreditCardItem or scheduleManageCardsCheck
 * touch it. State shared across these steps lives in mutable fields such as featureSet, isNpnr,
 * financialHealthEnabled, showSccCards and the manage-cards retry budget.
 */
package com.aldania.core.features.settings

import xf.AccountDataHolder
import accounts.AccountsViewModel
import accounts.SharedAccountsViewModel
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableField
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.TileComponent
import com.aldania.core.features.dashboard.adapter.SecuredCardViewModel
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.core.features.settings.personalinfo.comp.ProfileView
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.networkcorelib.connections.referfriend.data.ReferFriendContentResponse
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.SCCEnrollmentStatus
import com.aldania.networkcorelib.connections.scc.data.Sccaccount
import databinding.FragmentSettingsMainBinding
import directdeposit.DirectDepositViewModel
import eligibility.FeatureEligibilityViewModel
import featurecontrol.FeatureControlManager
import featureflags.FeatureFlags
import inbox.NotificationInboxViewModel
import navhelper.NavigationHelper
import observers.ObserverWrapper
import payment.PaymentInstrumentType
import rules.RuleDisplayState
import rules.RuleDisplayStateMapper
import securedcard.SecuredCardFactory
import xm.AppSession
import settingsmain.AccountInfoObserver
import settingsmain.FeatureStatusObserver
import settingsmain.MessageCountObserver
import settingsmain.MessageCountRefreshObserver
import settingsmain.MessageDataObserver
import settingsmain.SettingsBaseFragment
import settingsmain.SettingsClickListener
import settingsmain.UserProfileObserver
import settingsmenu.MenuAdapter
import settingsmenu.MenuItemData
import settingsmenu.MenuType
import eligibility.FeatureEligibilityHelper
import shared.ReferFriendManager
import shared.UserProfileViewModel
import theme.ThemeManager
import tiles.TileNames
import unnamed.EnumOrdinals
import vault.VaultDataViewModel

class AccountDashboardFragment : SettingsBaseFragment() {

    /**
     * Activity-scoped and private, reached through getDashboardViewModel(); the JvmName renames
     * the generated getter so it does not clash on the JVM with that public method.
     */
    @get:JvmName("dashboardViewModelValue")
    private val dashboardViewModel: NotificationInboxViewModel by activityViewModels()
    /**
     * viewModels() instances are scoped to this fragment and discarded with it, while the
     * activityViewModels() ones are shared with other fragments of the same activity.
     */
    val accountsViewModel: AccountsViewModel by viewModels()
    val sharedAccountsViewModel: SharedAccountsViewModel by activityViewModels()
    val paymentViewModel: DirectDepositViewModel by viewModels()
    val navViewModel: VaultDataViewModel by activityViewModels()
    /**
     * Drives the rule mapping launched in onResume and supplies the accountInfo stream observed in
     * onViewCreated.
     */
    val inboxViewModel: RuleDisplayState by activityViewModels()
    val featureViewModel: UserProfileViewModel by activityViewModels()

    /**
     * Assigned in onCreate through a factory; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var securedCardViewModel: SecuredCardViewModel
    /**
     * Polling budget for scheduleManageCardsCheck; it is never reset, so once it reaches zero
     * later checks register the action immediately.
     */
    var retryCount = 25
    var menuAdapter: MenuAdapter? = null
    /**
     * addInboxItem adds nothing while this is null, because it reaches the adapter through a safe
     * call.
     */
    var inboxAdapter: MenuAdapter? = null
    var securedCardAdapter: MenuAdapter? = null
    lateinit var binding: FragmentSettingsMainBinding
    /**
     * When false, openCardSelection ignores secured credit cards when counting accounts.
     */
    var showSccCards = true
    /**
     * Second condition, besides isFinancialHealthEnabled, for showing the financial health opt-out
     * entry in buildMenu.
     */
    var financialHealthEnabled = false
    /**
     * Read by addInboxItem, where null counts as enabled, and by onResume, where null counts as
     * disabled.
     */
    var featureSet: FeatureFlags? = null
    /**
     * Set from the funding status each time addSecuredCreditCardItem adds an item.
     */
    var securedCardFunded = false

    /**
     * Only ever set to true, in onCreateView; when true, the linked-cards menu entries that check
     * it are left out.
     */
    var isNpnr = false
    lateinit var featureEligibilityViewModel: FeatureEligibilityViewModel
    val nameField = ObservableField("")
    /**
     * Assigned in onViewCreated before its featureStatus stream is observed.
     */
    lateinit var featureControlManager: FeatureControlManager

    companion object {

        /**
         * Adds the themed inbox entry to the fragment's inbox adapter. A null feature set is
         * treated as permission, so the entry is added before flags arrive. Only the menu type
         * with ordinal 0 is handled, so each call adds at most one item.
         */
        @JvmStatic
        fun addInboxItem(fragment: AccountDashboardFragment, newMessage: String) {
            val featureSet = fragment.featureSet
            if (featureSet == null || featureSet.isEnabled("NotificationInbox")) {
                val theme = ThemeManager.instance.theme
                for (menuType in MenuType._values()) {
                    // Menu types are unboxed enum values; the cases are their ordinals.
                    when (EnumOrdinals.ordinal(menuType)) {
                        0 -> {
                            val item = theme?.menu?.menuTable?.inbox?.items?.inbox
                            item?.let {
                                val message = if (newMessage != "") {
                                    fragment.getString(R.string.inbox)
                                } else {
                                    fragment.getString(R.string.inbox)
                                }
                                // A non-empty newMessage is passed as the item's extra argument;
                                // an empty one uses the three-argument constructor.
                                val menuItemData = if (newMessage != "") {
                                    MenuItemData(message, 1, it, newMessage)
                                } else {
                                    MenuItemData(message, 1, it)
                                }
                                fragment.inboxAdapter?.addItem(menuItemData)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Looks up the tile's name from its numeric id and reports a single event carrying that
         * name.
         */
        @JvmStatic
        fun reportTileTap(tile: Int) {
            val event = AccountDashboardReportingEvent()
            val tileName = TileNames.nameOf(tile)
            event.set(Report.EventKey.TileName(), tileName)
            event.report(null)
        }
    }

    /**
     * Walks every MenuType in declaration order, so the list follows that order rather than the
     * order of the cases. An entry is added only when the theme supplies it, and flag-gated cases
     * are skipped when featureList is null. The baseline call with null therefore yields at most
     * personal info, security, manage cards and document center. Each item's type code is the
     * ordinal plus one, e.g. ordinal 6 gives 7 and ordinal 16 gives 17. Tile actions are
     * registered through addMenuAction alongside the items.
     */
    fun buildMenu(featureList: FeatureFlags?) {
        val menuItems = mutableListOf<MenuItemData>()
        val theme = ThemeManager.instance.theme
        for (menuType in MenuType._values()) {
            // Menu types are unboxed enum values; the cases are their ordinals.
            when (EnumOrdinals.ordinal(menuType)) {
                6 -> {
                    val profile = theme?.menu?.menuTable?.settings?.items?.personalInfo
                    profile?.let {
                        val profileFullName = getString(R.string.personal_info)
                        menuItems.add(
                            MenuItemData(profileFullName, 7, it)
                        )
                        addMenuAction(TileComponent.TileNameKey.PersonalInfo) {
                            navigateTo(R.id.action_settings_to_start_personal_info, null)
                        }
                    }
                }
                7 -> if (featureList != null && featureList.isEnabled("BusinessInfo")) {
                    val business = theme?.menu?.menuTable?.settings?.items?.businessInfo
                    business?.let {
                        val businessFullName = getString(R.string.business_info)
                        menuItems.add(
                            MenuItemData(businessFullName, 8, it)
                        )
                        addMenuAction(TileComponent.TileNameKey.BusinessInfo) {
                            navigateTo(R.id.action_settings_to_start_business_info, null)
                        }
                    }
                }
                8 -> {
                    val security = theme?.menu?.menuTable?.settings?.items?.security
                    security?.let {
                        val securityFullName = getString(R.string.security)
                        menuItems.add(
                            MenuItemData(securityFullName, 9, it)
                        )
                        addMenuAction(TileComponent.TileNameKey.SecuritySetting) {
                            navigateTo(R.id.action_settings_to_start_security, null)
                        }
                    }
                }
                // Overdraft and backup balance add items without registering a tile action here.
                9 -> if (featureList != null && featureList.isEnabled("Overdraft")) {
                    val security = theme?.menu?.menuTable?.settings?.items?.overdraftProtection
                    security?.let {
                        val protectionFullName = getString(R.string.overdraft_protection)
                        menuItems.add(
                            MenuItemData(protectionFullName, 10, it)
                        )
                    }
                }
                10 -> if (featureList != null && featureList.isEnabled("NotificationSettings")) {
                    val security = theme?.menu?.menuTable?.settings?.items?.notifications
                    security?.let {
                        val notificationFullName = getString(R.string.notifications)
                        menuItems.add(
                            MenuItemData(notificationFullName, 11, it)
                        )
                        addMenuAction(TileComponent.TileNameKey.NotificationSetting) {
                            navigateTo(R.id.action_settings_to_start_notifications, null)
                        }
                    }
                }
                12 -> if (featureList != null && featureList.isEnabled("BackupBalance")) {
                    val menuItem = theme?.menu?.menuTable?.settings?.items?.backupBalance
                    menuItem?.let {
                        val backupFullName = getString(R.string.backup_balance)
                        menuItems.add(
                            MenuItemData(backupFullName, 13, it)
                        )
                    }
                }
                // The manage-cards action is not registered here; scheduleManageCardsCheck adds it
                // once account lists load or its retries run out.
                13 -> {
                    val manageCards = theme?.menu?.menuTable?.settings?.items?.manageCards
                    manageCards?.let {
                        val backupFullName = getString(R.string.manage_cards)
                        menuItems.add(
                            MenuItemData(backupFullName, 14, it)
                        )
                        scheduleManageCardsCheck()
                    }
                }
                // With canLinkAccount, card and bank features together give "linked cards and
                // accounts", card only gives "linked cards" and bank only gives "linked accounts";
                // the card variants are hidden for TempPersoApproved or NPNR. Without it, bank
                // funding alone with both debit-card flags off gives "linked accounts", and
                // anything else gives the combined entry under the same restriction. The tile
                // action is registered even when no item was added.
                14 -> if (featureList != null) {
                    val linkedCards = theme?.menu?.menuTable?.settings?.items?.linkedCardsAndAccounts
                    linkedCards?.let {
                        if (AccountDataHolder.canLinkAccount) {
                            val hasExternalCardFeature = featureList.isEnabled("TransferFromAccountToExternalDebitCard") || featureList.isEnabled("FundAccountViaExternalDebitCard")
                            val hasExternalBankFeature = featureList.isEnabled("TransferFromAccountToExternalBankAccount") || featureList.isEnabled("FundAccountViaExternalBankAccount")
                            if (hasExternalCardFeature && hasExternalBankFeature) {
                                // A null account status maps to index 0; an index outside
                                // RetailCardStatus.values() throws.
                                if (RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0] != RetailCardStatus.TempPersoApproved && !isNpnr) {
                                    val linkedFullName = getString(R.string.linked_cards_and_accounts)
                                    menuItems.add(
                                        MenuItemData(linkedFullName, 15, it)
                                    )
                                }
                            } else if (hasExternalCardFeature) {
                                if (RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0] != RetailCardStatus.TempPersoApproved && !isNpnr) {
                                    val linkedFullName = getString(R.string.linked_cards)
                                    menuItems.add(
                                        MenuItemData(linkedFullName, 15, it)
                                    )
                                }
                            } else if (hasExternalBankFeature) {
                                val linkedFullName = getString(R.string.linked_accounts)
                                menuItems.add(
                                    MenuItemData(linkedFullName, 15, it)
                                )
                            }
                        } else if (!featureList.isEnabled("TransferFromAccountToExternalDebitCard") &&
                            !featureList.isEnabled("FundAccountViaExternalDebitCard") &&
                            featureList.isEnabled("FundAccountViaExternalBankAccount")
                        ) {
                            val linkedFullName = getString(R.string.linked_accounts)
                            menuItems.add(
                                MenuItemData(linkedFullName, 15, it)
                            )
                        } else {
                            if (RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0] != RetailCardStatus.TempPersoApproved && !isNpnr) {
                                val linkedFullName = getString(R.string.linked_cards_and_accounts)
                                menuItems.add(
                                    MenuItemData(linkedFullName, 15, it)
                                )
                            }
                        }
                        addMenuAction(TileComponent.TileNameKey.ExternalAccounts) {
                            navigateTo(R.id.action_settings_to_linked_accounts, null)
                        }
                    }
                }
                // The Documents and Statements tile keys both lead to the same document center
                // destination.
                15 -> {
                    val document = theme?.menu?.menuTable?.settings?.items?.documentCenter
                    document?.let {
                        val documentFullName = getString(R.string.document_center)
                        menuItems.add(
                            MenuItemData(documentFullName, 16, it)
                        )
                        addMenuAction(TileComponent.TileNameKey.Documents) {
                            navigateTo(R.id.document_center_fragment, null)
                        }
                        addMenuAction(TileComponent.TileNameKey.Statements) {
                            navigateTo(R.id.document_center_fragment, null)
                        }
                    }
                }
                16 -> if (featureList != null && isFinancialHealthEnabled(featureList) && financialHealthEnabled) {
                    val experian = theme?.menu?.menuTable?.settings?.items?.experian
                    experian?.let {
                        val experianFullName = getString(R.string.financial_health_opt_out_title)
                        menuItems.add(
                            MenuItemData(experianFullName, 17, it)
                        )
                    }
                }
                else -> {}
            }
        }

        // A new adapter replaces any earlier one on each call, and its items are replaced
        // wholesale, which is why the whole data set is reported as changed.
        menuAdapter = MenuAdapter(this)
        binding.settingsMenuItems.layoutManager = LinearLayoutManager(context)
        binding.settingsMenuItems.adapter = menuAdapter
        (binding.settingsMenuItems.adapter as MenuAdapter).apply {
            items.clear()
            items.addAll(menuItems)
            this.notifyDataSetChanged()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Waits for any holder of the session lock before updating the session.
        synchronized(AppSession.lock) {}
        AppSession.instance.setFlag(false)
        val activity = requireActivity()
        // ViewModelProvider uses the factory only when the activity holds no SecuredCardViewModel
        // yet; otherwise the existing instance is returned and shared with this activity's other
        // fragments.
        val factory = SecuredCardFactory(SecuredCreditCardConnection())
        securedCardViewModel = ViewModelProvider(activity, factory)[SecuredCardViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The eligibility view model and its observation are set up on every view creation, before
        // the binding is inflated.
        featureEligibilityViewModel = FeatureEligibilityHelper.createViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, featureEligibilityViewModel)

        binding = FragmentSettingsMainBinding.inflate(inflater, container, false)
        // Binding to the view lifecycle stops bound LiveData updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.theme = ThemeManager.instance.theme

        val versionName = getString(R.string.app_version, getString(R.string.brand_name), "1.72.0", 380)
        binding.version.text = versionName

        HomeNavPagerFragment.navigateEnabled = false
        // The retail card state from FeatureControlManager is checked on each view creation; a
        // null status reads index 0.
        if (RetailCardStatus.values()[FeatureControlManager.accountStatus?.retailcardstate ?: 0] == RetailCardStatus.NPNR) {
            isNpnr = true
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any pending profile image load so it does not write into the destroyed view.
        ProfileView.cancelImageLoad(binding.profileMenu.bottomAccessoryView)
    }

    /**
     * Reports the menu page view on every resume. The rule mapping is launched only when
     * featureSet passes isFinancialHealthEnabled, so nothing is launched while featureSet is null.
     */
    override fun onResume() {
        super.onResume()
        AnalyticsTracker.report(AnalyticsEvent(Report.Name.PageNames.Menu))
        if (isFinancialHealthEnabled(featureSet)) {
            val viewModel = inboxViewModel
            viewModel.requestScope.launch(RuleDisplayStateMapper(viewModel, null))
        }
    }

    override fun shouldInterceptBack() = false

    /**
     * The secured card adapter is created first because addSecuredCreditCardItem reaches it
     * through a safe call and would drop items if it were still null. The menu and banner are then
     * drawn in their no-flags state, and later observers can refresh them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupAccountsRecycler()
        buildMenu(null)
        setupReferFriend(null)
        // Every observer is tied to viewLifecycleOwner, so each is removed when the view is
        // destroyed and registered again when a new view is created.
        getDashboardViewModel().messageData.observe(viewLifecycleOwner, ObserverWrapper(4, MessageDataObserver(this)))
        getDashboardViewModel().messageCount.observe(viewLifecycleOwner, ObserverWrapper(5, MessageCountObserver(this)))

        featureControlManager = FeatureControlManager.getInstance(requireContext())

        // When either name is missing, the profile is reloaded and the text is left unset here;
        // the userProfileHolder observer registered below receives the result.
        if (AccountDataHolder.firstName.isEmpty() || AccountDataHolder.lastName.isEmpty()) {
            featureViewModel.reload()
        } else {
            binding.txtProfileLetters.text = getString(R.string.first_and_last_name, AccountDataHolder.firstName, AccountDataHolder.lastName)
        }

        getDashboardViewModel().addSecuredCreditCardObject()

        // messageCount now has two observers, this one and the one above, and both run on each
        // change.
        getDashboardViewModel().messageCount.observe(viewLifecycleOwner, ObserverWrapper(6, MessageCountRefreshObserver(this)))
        featureViewModel.userProfileHolder.observe(viewLifecycleOwner, ObserverWrapper(7, UserProfileObserver(this)))

        binding.tutorialTransferFund.setOnClickListener(SettingsClickListener(this, 0))

        featureControlManager.featureStatus.observe(viewLifecycleOwner, ObserverWrapper(8, FeatureStatusObserver(this)))

        inboxViewModel.accountInfo.observe(viewLifecycleOwner, ObserverWrapper(9, AccountInfoObserver(this)))
    }

    /**
     * Gives the secured card list a vertical layout and the adapter that addSecuredCreditCardItem
     * fills.
     */
    fun setupAccountsRecycler() {
        securedCardAdapter = MenuAdapter(this)
        binding.securedCardMenuItems.layoutManager = LinearLayoutManager(context)
        binding.securedCardMenuItems.adapter = securedCardAdapter
    }

    /**
     * Uses the first account in the list, or Sccaccount.empty when the list is empty. It adds
     * nothing when the enrollment status matches closed-archived, pending or declined, ignoring
     * case. Otherwise it adds one item titled with the active secured card's last four digits,
     * then refreshes the adapter. Nothing happens if the theme has no secured credit card entry.
     */
    fun addSecuredCreditCardItem(newSecuredCardObjects: List<Sccaccount>) {
        val theme = ThemeManager.instance.theme
        theme?.menu?.menuTable?.accounts?.items?.securedCreditCard?.let { securedCreditCard ->
            var sccAccount = Sccaccount.empty
            if (newSecuredCardObjects.isNotEmpty()) {
                sccAccount = newSecuredCardObjects[0]
            }
            // A null enrollment status makes all three checks false, so an account with no status
            // still gets an item.
            val isDirectSignUp = sccAccount.enrollmentstatus?.equals(SCCEnrollmentStatus.CLOSED_ARCHIVED.status, true) == true ||
                                sccAccount.enrollmentstatus?.equals(SCCEnrollmentStatus.PENDING.status, true) == true ||
                                sccAccount.enrollmentstatus?.equals(SCCEnrollmentStatus.DECLINED.status, true) == true
            if (!isDirectSignUp) {
                val last4 = AccountDataHolder.getActivePaymentInstrument(PaymentInstrumentType.SCC)?.last4pan
                val title = getString(R.string.secured_credit_card_item_title, last4)

                // The funded flag comes from the first account held in AccountDataHolder, not from
                // the list passed in; it is true only when fundingstatus equals 1.
                val balance = AccountDataHolder.securedCreditCardAccounts?.sccaccounts?.firstOrNull()?.sccbalance
                securedCardFunded = balance?.fundingstatus == 1
                val menuItemData = MenuItemData(title, 4, securedCreditCard, null, securedCardFunded, 3)
                securedCardAdapter?.addItem(menuItemData)
                securedCardAdapter?.refresh()
            }
        }
    }

    fun getDashboardViewModel() = dashboardViewModel

    /**
     * Looks up the feature against the current destination. A visible feature is opened directly,
     * with args tagged with the settings screen as origin when args is non-null. Otherwise the
     * request goes to NavigationHelper's fallback.
     */
    fun navigateToSetting(featureId: Int, args: Bundle?) {
        val featureInfo = FeatureControlManager.getFeatureInfo(featureId, findNavController().currentDestination)
        if (FeatureControlManager.isFeatureVisible(featureInfo)) {
            args?.putInt("coming_from_address", R.id.settings_main_fragment)
            navigateTo(featureId, args)
        } else {
            NavigationHelper.navigateWithFallback(findNavController(), findNavController(), featureId, childFragmentManager, args)
        }
    }

    /**
     * Null or empty values are stored as "", so the destination always finds a non-null string
     * under each key.
     */
    fun navigateToManageCards(accountType: PaymentInstrumentType, accountIdentifier: String?, accountStatus: String?, last4pan: String?) {
        val bundle = Bundle()
        bundle.putString("accountType", accountType.value)
        bundle.putString("accountIdentifier", if (accountIdentifier.isNullOrEmpty()) "" else accountIdentifier)
        bundle.putString("accountStatus", if (accountStatus.isNullOrEmpty()) "" else accountStatus)
        bundle.putString("last4Pan", if (last4pan.isNullOrEmpty()) "" else last4pan)

        navigateTo(R.id.action_settings_to_manage_cards, bundle)
    }

    /**
     * NewFinancialHealth and FinancialHealth must both be on, plus at least one sub-feature. For
     * example, those two plus FinancialHealthViewScore gives true, the two alone give false, and
     * null gives false.
     */
    fun isFinancialHealthEnabled(featureList: FeatureFlags?): Boolean {
        return featureList != null && featureList.isEnabled("NewFinancialHealth") &&
                featureList.isEnabled("FinancialHealth") &&
                (featureList.isEnabled("FinancialHealthBoost") ||
                        featureList.isEnabled("FinancialHealthViewScore") ||
                        featureList.isEnabled("FinancialHealthProfile") ||
                        featureList.isEnabled("FinancialHealthIdProtection"))
    }

    /**
     * Counts DDA accounts plus active secured cards; secured cards count only when showSccCards is
     * set and the first one is not CLOSED. For example, 1 DDA and 1 active card give 2, which
     * opens card selection. 1 DDA alone opens manage cards for it, and 0 DDA with 1 card opens
     * that card. With none, it falls back to the active DDA payment instrument and the holder's
     * account identifier.
     */
    fun openCardSelection() {
        val ddaAccounts = AccountDataHolder.ddaAccounts
        val dda = ddaAccounts?.size ?: 0
        val sccAccounts = AccountDataHolder.sccAccounts
        // A null status or an empty list counts as not closed, so secured cards stay eligible.
        val openingStatusCheck = sccAccounts?.getOrNull(0)?.status
            ?.equals(SCCEnrollmentStatus.CLOSED.status, ignoreCase = true) == true
        val showCreditLinkedVisa = !openingStatusCheck
        val sccList = if (showSccCards && showCreditLinkedVisa) {
            AccountDataHolder.getActiveSecuredCreditCards(sccAccounts)
        } else null
        val sccCount = sccList?.size ?: 0
        val allAccountsCount = sccCount + dda
        if (allAccountsCount > 1) {
            navigateTo(R.id.action_settings_to_select_cards, null)
            return
        }
        val paymentType = PaymentInstrumentType.DDA
        if (dda > 0) {
            ddaAccounts?.get(0)?.run { navigateToManageCards(paymentType, accountidentifier, accountstatus, last4pan) }
            return
        }
        if (sccCount > 0) {
            // Details come from the first entry of the unfiltered secured card list, not from the
            // active list counted above.
            sccAccounts?.get(0)?.run { navigateToManageCards(PaymentInstrumentType.SCC, accountidentifier, status, AccountDataHolder.getLast4Pan(this)) }
            return
        }
        if (allAccountsCount == 0) {
            val paymentInstrument = AccountDataHolder.getActivePaymentInstrument(paymentType)
            navigateToManageCards(paymentType, AccountDataHolder.accountIdentifier, paymentInstrument?.status, paymentInstrument?.last4pan)
        }
    }

    /**
     * Polls every 200 ms on the main looper until both DDA and secured card lists are non-empty,
     * then registers the manage-card action. It registers the action anyway when the budget runs
     * out. If the view is gone when a poll runs, polling stops and no action is registered.
     */
    fun scheduleManageCardsCheck() {
        if (view != null) {
            val manageCardEvent = TileComponent.TileNameKey.ManageCard
            if (!AccountDataHolder.ddaAccounts.isNullOrEmpty() && !AccountDataHolder.sccAccounts.isNullOrEmpty()) {
                addMenuAction(manageCardEvent) { openCardSelection() }
                return
            }
            // Starting from 25, the decrement allows 24 reposts, roughly 4.8 seconds of waiting;
            // the 25th call registers the action.
            if (--retryCount > 0) {
                Handler(Looper.getMainLooper()).postDelayed({ scheduleManageCardsCheck() }, 200L)
            } else {
                addMenuAction(manageCardEvent) { openCardSelection() }
            }
        }
    }

    /**
     * With null flags or ReferAFriend disabled, the banner is hidden and the stub shown. With it
     * enabled, the content is requested and two streams are observed: content shows the banner
     * with its message, when present, and a click handler. Not-eligible hides the banner and
     * removes the handler.
     */
    fun setupReferFriend(featureList: FeatureFlags?) {
        if (featureList == null) {
            binding.othReferFriend.visibility = View.GONE
            binding.txtReferFriendStub.visibility = View.VISIBLE
        }
        else if (featureList.isEnabled("ReferAFriend")) {
            ReferFriendManager.getReferAFriendContent()
            ReferFriendManager.referFriendContentData.observe(viewLifecycleOwner, ObserverWrapper(2) { value: Any? ->
                val response = value as ReferFriendContentResponse?
                response?.callsToAction?.mobileMenuCTA?.message?.let { message ->
                    binding.txtReferFriend.text = message
                }
                binding.othReferFriend.setOnClickListener(SettingsClickListener(this, 1))
                binding.othReferFriend.visibility = View.VISIBLE
                binding.txtReferFriendStub.visibility = View.GONE
            })
            ReferFriendManager.notEligibleForReferAFriendData.observe(viewLifecycleOwner, ObserverWrapper(3) { _: Any? ->
                binding.othReferFriend.visibility = View.GONE
                binding.txtReferFriendStub.visibility = View.VISIBLE
                binding.othReferFriend.setOnClickListener(null)
            })
        }
        else {
            binding.othReferFriend.visibility = View.GONE
            binding.txtReferFriendStub.visibility = View.VISIBLE
        }
    }
}
