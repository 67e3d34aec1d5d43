/*
 * Shows the account menu screen as three card-wrapped lists and rebuilds them whenever menu data
 * arrives. Data can come from a cached copy on resume, a flow collected while started, a LiveData
 * event, or a reload triggered by a UiUpdateEvent on the event bus. buildMenuItems assembles a
 * fixed list of entries, drops the conditional and ineligible ones, and retitles the linked-cards
 * entry. populateSection then splits the remaining entries by category into the lists, and taps go
 * to handleMenuItemClick for routing. The logout button and version line are bound once per view,
 * while the refer-a-friend tile gets its click only after its content loads successfully.
 */
package com.renmenia.greendotmobilesdk.features.menu.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.domain.model.auth.response.AuthBehavior
import com.renmenia.commonapi.domain.model.securedcreditcard.SccAccount
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardApprovalStatus
import com.renmenia.commonapi.domain.model.securedcreditcard.SecuredCardStatus
import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import com.renmenia.commonui.deeplink.DeepLinkRoute as DeepLinkManager
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.core.config.AppConfig
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.presentation.UiState
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.DDARoutingNumbersRoute as AccountNumbersRoute
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DDARoute
import com.renmenia.core.router.DirectDepositRoute
import com.renmenia.core.router.DirectDepositBumpRoute as DirectDepositSetupRoute
import com.renmenia.core.router.DocumentsRoute
import com.renmenia.core.router.FinancialHealthRoute
import com.renmenia.core.router.InboxRoute
import com.renmenia.core.router.LinkCardAccountRoute
import com.renmenia.core.router.NotificationPermissionRoute
import com.renmenia.core.router.SettingsNotificationsRoute as NotificationSettingsRoute
import com.renmenia.core.router.OverdraftEnrollmentRoute
import com.renmenia.core.router.OverdraftRoute
import com.renmenia.core.router.PersonalInfoRoute
import com.renmenia.core.router.SecuredCreditCardRoute
import com.renmenia.core.router.SelectCardRoute
import com.renmenia.core.router.SettingsPrivacyRoute
import com.renmenia.core.router.SettingsSecurityRoute
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.core.router.VaultEntranceRoute as VaultRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.databinding.ProfileBinding
import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity
import com.renmenia.greendotmobilesdk.features.menu.models.MenuCategory
import com.renmenia.greendotmobilesdk.features.menu.models.MenuData
import com.renmenia.greendotmobilesdk.features.menu.models.MenuEntry as MenuItem2
import com.renmenia.greendotmobilesdk.features.menu.models.MenuItemInList
import com.renmenia.greendotmobilesdk.features.menu.logic.MenuViewModel
import com.renmenia.greendotmobilesdk.features.menu.logic.managers.VaultSavingManager
import com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendViewModel
import com.renmenia.greendotmobilesdk.features.signin.utils.getAppVersionName
import com.renmenia.theme.model.ThemeModel
import java.text.SimpleDateFormat
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers

class MenuFragment : BaseFeatureEligibilityFragment() {
    private val themeModel: ThemeModel by inject()
    /**
     * Assigned in onCreateView and read by every other method here, so any access before
     * onCreateView throws UninitializedPropertyAccessException. It is not cleared in
     * onDestroyView, so it keeps the old views until the next onCreateView replaces it.
     */
    lateinit var binding: ProfileBinding
    internal val menuViewModel: MenuViewModel by viewModel()
    private val referAFriendViewModel: ReferAFriendViewModel by viewModel()
    private val deepLinkManager: DeepLinkManager by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProfileBinding.inflate(inflater, container, false)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onDestroyView() {
        // Each list's MenuItemAdapter holds a bound reference to this fragment's
        // handleMenuItemClick. Clearing the adapters before super lets the destroyed views drop
        // that reference.
        binding.listOne.adapter = null
        binding.listTwo.adapter = null
        binding.listThree.adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        binding.avatar.showAvatar()
        // Redraws at once from the view model's last menu data so a returning user sees the
        // previous state before the reload below answers. When nothing is cached yet, no redraw
        // happens here.
        menuViewModel.menuData?.let(::buildMenuItems)
        menuViewModel.loadMenuData()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.textFour.setAccessibilityHeading()
        binding.titleOne.setAccessibilityHeading()

        // Collection is suspended while the view is below STARTED. A null emission is ignored, so
        // it never clears lists that are already built.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            menuViewModel.menuDataFlow.collect { menuData ->
                menuData?.let(::buildMenuItems)
            }
        }

        // A second delivery path for the same data. Each call rebuilds all three adapters, so
        // receiving the same data by both paths only redraws.
        menuViewModel.menuDataEvent.observe(viewLifecycleOwner) { menuData ->
            buildMenuItems(menuData)
        }

        // Only a SuccessState binds the tile's click. A missing headline or page URL becomes an
        // empty string rather than skipping the bind, and any other state leaves textThree without
        // a new listener.
        referAFriendViewModel.content.observe(viewLifecycleOwner) { userInfo ->
            (userInfo as? UiState.SuccessState)?.data?.let {
                bindReferAFriendClick(it.callsToAction?.mobileTileCTA?.headline ?: "", it.pageUrl ?: "")
            }
        }

        // Subscribes by the UiUpdateEvent class name, is active from STARTED, and runs on
        // Main.immediate. Any such event only requests a reload, and the result comes back through
        // the flow or LiveData observers above.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(
                viewLifecycleOwner,
                UiUpdateEvent::class.java.name,
                Lifecycle.State.STARTED,
                Dispatchers.Main.immediate
            ) { _: UiUpdateEvent ->
                menuViewModel.loadMenuData()
            }

        // onViewCreated runs before onResume, so on first display menu data is requested here and
        // again in onResume.
        menuViewModel.loadMenuData()
        menuViewModel.loadProfile()

        // When the feature is disabled for this account the content is never loaded, so the
        // observer above never sees success and the tile gets no click listener.
        if (featureRepository.isEnabled(accountIdentifier, FeatureKey.ReferAFriend)) {
            referAFriendViewModel.loadReferAFriendContent()
        }

        bindLogoutAndVersion()
    }

    fun bindLogoutAndVersion() {
        binding.button.let {
            // The button is shown only when authResponse equals BEHAVIOR_LOGOUT. Any other value
            // sets GONE, which also removes the button's layout space.
            if (CommonApiConfig.authResponse == AuthBehavior.BEHAVIOR_LOGOUT) {
                it.visibility = View.VISIBLE
                it.setOnClickListener { onLogoutClicked() }
            } else {
                it.visibility = View.GONE
            }
        }

        // The app version name and AppConfig.maxVersion fill the format arguments of
        // gd_sdk_version_info in that order.
        val summary = getString(
            R.string.gd_sdk_version_info,
            getAppVersionName(),
            AppConfig.maxVersion
        )
        binding.subtitleOne.text = summary
    }

    fun bindReferAFriendClick(title: String, launchUrl: String) {
        // Eligibility is checked on each tap, not when the listener is bound. The title and URL
        // captured at bind time are passed on with false under the can-go-back key, and a later
        // successful load replaces this listener with new values.
        binding.textThree.setOnClickListener {
            checkFeatureEligible(
                libraryFeatureName = FeatureKey.ReferAFriend,
                featureAllowed = {
                    findNavController().navigate(
                        R.id.webViewFragment,
                        Bundle().apply {
                            putString("intent_extra_client_title", title)
                            putString("intent_extra_web_view_load_url", launchUrl)
                            putBoolean("intent_key_web_view_can_go_back", false)
                        }
                    )
                }
            )
        }
    }

    /**
     * Rebuilds every section from scratch on each call. requireContext throws
     * IllegalStateException if the fragment is no longer attached. A new VaultSavingManager is
     * made per call, and its context supplies all the titles.
     */
    fun buildMenuItems(menuData: MenuData) {
        val vaultSavingManager = VaultSavingManager(requireContext())
        // Order in this list becomes the order within each section, because the later filters keep
        // it. The Vault and FinancialHealth slots evaluate to null when their flags are false. The
        // checking title uses takeLast(4), so a number shorter than four characters appears whole,
        // for example "12" stays "12".
        val menuItems = listOf(
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_inbox),
                MenuItem2.Inbox,
                MenuCategory.Profile,
                menuData.inboxUnReadCount,
                arrayListOf(FeatureKey.NotificationInbox),
                iconResId = R.drawable.gd_ic_menu_inbox
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_routing_account_numbers),
                MenuItem2.RoutingAndAccountNumbers,
                MenuCategory.Accounts,
                featureList = arrayListOf(FeatureKey.RoutingAndAccountNumbers),
                iconResId = R.drawable.gd_ic_menu_account
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_checking_account, menuData.accountNumber.takeLast(4)),
                MenuItem2.CheckingAccount,
                MenuCategory.Accounts,
                iconResId = R.drawable.gd_ic_menu_account
            ),
            run {
                // The most recently activated payment instrument supplies the last four digits
                val accounts = SecuredCreditCardRepository.SecuredCardCache.paymentInstruments
                // Picks the instrument with the greatest activation time in milliseconds.
                // Unparseable times count as 0L and lose to any parsed one. If every time is 0L,
                // maxByOrNull keeps the first instrument, and a null or empty list gives null.
                val latestByDate = accounts?.maxByOrNull { acc ->
                    try {
                        // The pattern expects year-month-day, a literal T, hour:minute:second, and
                        // a literal Z character.
                        val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
                        // Any exception from parsing, including a non-matching string, falls to
                        // the catch and yields 0L.
                        dateFormat.parse(acc.activatedDateTime)?.time ?: 0L
                    } catch (e: Exception) {
                        0L
                    }
                }
                // With no instrument found, an empty string is formatted into the title, so it
                // shows no digits.
                val dynamicLast4 = latestByDate?.last4Pan ?: ""
                // isAlwaysVisible, taken from isVaultSavingShow, bypasses the feature-list and
                // isSecuredCardActive checks in isMenuItemEligible. The extra secured-card checks
                // there still apply.
                MenuItemInList(
                    vaultSavingManager.context.getString(R.string.gd_sdk_menu_secured_credit_card, dynamicLast4),
                    MenuItem2.SecuredCreditCard,
                    MenuCategory.Accounts,
                    featureList = arrayListOf(FeatureKey.SecuredCreditCard),
                    isVisibleRuleCheck = vaultSavingManager.isSecuredCardActive(),
                    isAlwaysVisible = vaultSavingManager.isVaultSavingShow(),
                    iconResId = R.drawable.gd_ic_menu_credit_card
                )
            },
            menuData.vaultSavingShow.takeIf { it }?.let {
                // takeIf on the Boolean yields null when vaultSavingShow is false, so this slot is
                // null and later dropped.
                MenuItemInList(
                    vaultSavingManager.context.getString(R.string.gd_sdk_menu_vault),
                    MenuItem2.Vault,
                    MenuCategory.Accounts,
                    featureList = arrayListOf(FeatureKey.Vault),
                    iconResId = R.drawable.gd_ic_menu_vault
                )
            },
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_personal_info),
                MenuItem2.PersonalInfo,
                MenuCategory.Settings,
                iconResId = R.drawable.gd_ic_menu_personal_info
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_security),
                MenuItem2.Security,
                MenuCategory.Settings,
                featureList = arrayListOf(FeatureKey.SecuritySettings),
                iconResId = R.drawable.gd_ic_menu_security
            ),
            MenuItemInList(
               vaultSavingManager.context.getString(R.string.gd_sdk_menu_direct_deposit),
                MenuItem2.DirectDeposit,
                MenuCategory.Settings,
                featureList = arrayListOf(FeatureKey.DD_Info_Show),
                iconResId = R.drawable.gd_ic_menu_direct_deposit
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_overdraft_protection),
                MenuItem2.OverdraftProtection,
                MenuCategory.Settings,
                featureList = arrayListOf(FeatureKey.Overdraft),
                iconResId = R.drawable.gd_ic_menu_overdraft
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_notifications),
                MenuItem2.Notifications,
                MenuCategory.Settings,
                featureList = arrayListOf(FeatureKey.NotificationSettings),
                iconResId = R.drawable.gd_ic_menu_notifications
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_manage_cards),
                MenuItem2.ManageCards,
                MenuCategory.Settings,
                iconResId = R.drawable.gd_ic_menu_manage_cards
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_linked_cards_and_accounts),
                MenuItem2.LinkedCardsAndAccounts,
                MenuCategory.Settings,
                featureList = arrayListOf(
                    FeatureKey.TransferFromAccountToExternalDebitCard,
                    FeatureKey.FundAccountViaExternalDebitCard,
                    FeatureKey.TransferFromAccountToExternalBankAccount,
                    FeatureKey.FundAccountViaExternalBankAccount
                ),
                iconResId = R.drawable.gd_ic_menu_linked_accounts
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_privacy),
                MenuItem2.Privacy,
                MenuCategory.Settings,
                iconResId = R.drawable.gd_ic_menu_privacy
            ),
            MenuItemInList(
                vaultSavingManager.context.getString(R.string.gd_sdk_menu_document_center),
                MenuItem2.DocumentCenter,
                MenuCategory.Settings,
                iconResId = R.drawable.gd_ic_menu_documents
            ),
            menuData.financialHealthShow.takeIf { it }?.let {
                // Present only when financialHealthShow is true. Its feature list is passed to
                // hasAnyFeature in isMenuItemEligible.
                MenuItemInList(
                    vaultSavingManager.context.getString(R.string.gd_sdk_menu_financial_health),
                    MenuItem2.FinancialHealth,
                    MenuCategory.Settings,
                    featureList = arrayListOf(
                        FeatureKey.FinancialHealth,
                        FeatureKey.FinancialHealthBoost,
                        FeatureKey.FinancialHealthViewScore,
                        FeatureKey.FinancialHealthViewScore,
                        FeatureKey.FinancialHealthProfile,
                        FeatureKey.FinancialHealthIdProtection,
                    ),
                    iconResId = R.drawable.gd_ic_menu_financial_health
                )
            }
        )

        // filterNotNull must run first to remove the absent conditional slots, and only then can
        // the eligibility check be applied.
        val filteredItems = menuItems.filterNotNull().filter(::isMenuItemEligible)
        // Only one entry in the list has this type, so this yields either none or exactly one
        // item.
        val linkedCardsItem: List<MenuItemInList> = filteredItems.filter { it.type == MenuItem2.LinkedCardsAndAccounts }

        if (linkedCardsItem.isNotEmpty()) {
            // The debit and bank checks choose the title. Both true gives the combined string,
            // debit only gives the linked-cards string, and bank only or neither gives the
            // linked-accounts string.
            val hasDebitCardFeatures = hasAnyFeature(
                listOf(
                    FeatureKey.TransferFromAccountToExternalDebitCard,
                    FeatureKey.FundAccountViaExternalDebitCard,
                ).let(::ArrayList)
            )
            val hasBankFeatures = hasAnyFeature(
                listOf(
                    FeatureKey.TransferFromAccountToExternalBankAccount,
                    FeatureKey.FundAccountViaExternalBankAccount,
                ).let(::ArrayList)
            )

            // The title is changed on the item object itself. handleMenuItemClick later reads this
            // title to derive its debit and bank flags, so the wording chosen here decides what
            // the linked-account screen receives.
            linkedCardsItem.first().title = when {
                hasDebitCardFeatures && hasBankFeatures -> requireContext().getString(R.string.gd_sdk_menu_linked_cards_and_accounts)
                hasDebitCardFeatures -> requireContext().getString(R.string.gd_sdk_menu_linked_cards)
                else -> requireContext().getString(R.string.gd_sdk_menu_linked_accounts)
            }
        }
        // Accounts go to the first card, Profile to the second, and Settings to the third. Every
        // entry built above uses one of these three categories.
        populateSection(filteredItems, binding.listOne, binding.cardOne, MenuCategory.Accounts)
        populateSection(filteredItems, binding.listTwo, binding.cardTwo, MenuCategory.Profile)
        populateSection(filteredItems, binding.listThree, binding.cardThree, MenuCategory.Settings)
    }

    fun populateSection(
        filteredItems: List<MenuItemInList>,
        profileRecyclerView: RecyclerView,
        profileCardView: MaterialCardView,
        category: MenuCategory
    ) {
        // filter keeps the build order, so entries appear in the order they are listed in
        // buildMenuItems.
        val sectionItems = filteredItems.filter { it.category == category }
        profileRecyclerView.visibility = if (sectionItems.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The card follows the list, so an empty section hides both its card and its list.
        profileCardView.visibility = if (profileRecyclerView.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // A new adapter replaces the old one on each rebuild, even when the section is empty and
        // hidden.
        profileRecyclerView.adapter = MenuItemAdapter(sectionItems, themeModel, ::handleMenuItemClick)
    }

    /**
     * isAlwaysVisible short-circuits both checks. For example, with isAlwaysVisible false,
     * hasAnyFeature true and isVisibleRuleCheck false, the result is false.
     */
    fun isMenuItemEligible(menuItem: MenuItemInList): Boolean {
        val isFeatureEligible = menuItem.isAlwaysVisible || (
                hasAnyFeature(menuItem.featureList) && menuItem.isVisibleRuleCheck
                )

        // The secured card also needs the SecuredCreditCard feature enabled for this account, even
        // when isAlwaysVisible is true.
        if (menuItem.type == MenuItem2.SecuredCreditCard) {
            val isSccEnabled = featureRepository.isEnabled(accountIdentifier, FeatureKey.SecuredCreditCard)
            val latestAccount = run {
                val accounts = ArrayList<SccAccount>()
                // With no cached response the list stays empty and latestAccount is null. A null
                // account matches none of the enrollment statuses, so only the first two
                // conditions decide.
                val cached = SecuredCreditCardRepository.SecuredCardCache.cardsResponse
                if (cached != null) {
                    accounts.clear()
                    cached.sccAccounts?.forEach { acc ->
                        when (acc.status) {
                            // Keeps only accounts whose status string matches NORMAL, RESTRICTED,
                            // LOCKED or CLOSE, and skips every other status.
                            SecuredCardStatus.NORMAL.status, SecuredCardStatus.RESTRICTED.status, SecuredCardStatus.LOCKED.status, SecuredCardStatus.CLOSE.status -> accounts.add(acc)
                            else -> {}
                        }
                    }
                }
                // Takes the first kept account in cache order, not by activation date as the title
                // lookup in buildMenuItems does.
                accounts.firstOrNull()
            }
            // Archived, pending or declined secured card enrollments hide the entry
            val isRecentlyClosedOrApproved = latestAccount?.enrollmentStatus == SecuredCardApprovalStatus.CLOSED_ARCHIVED || latestAccount?.enrollmentStatus == SecuredCardApprovalStatus.PENDING || latestAccount?.enrollmentStatus == SecuredCardApprovalStatus.DECLINED

            // The entry is kept only when it passes the general check, the feature is enabled, and
            // the enrollment is not in one of the three listed statuses.
            return isFeatureEligible && isSccEnabled && !isRecentlyClosedOrApproved
        }

        return isFeatureEligible
    }

    /**
     * Entries tied to a feature key route through checkFeatureEligible. Overdraft, direct deposit
     * and notifications also pass a featureRestricted route for the restricted case, while the
     * other entries navigate directly. Any type not listed here does nothing.
     */
    private fun handleMenuItemClick(menuItem: MenuItemInList) {
        when (menuItem.type) {
            MenuItem2.Inbox -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.NotificationInbox,
                featureAllowed = { ArouterNavigator.navigate(InboxRoute.instance) }
            )

            MenuItem2.RoutingAndAccountNumbers -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.RoutingAndAccountNumbers,
                featureAllowed = { ArouterNavigator.navigate(AccountNumbersRoute.instance) }
            )

            MenuItem2.CheckingAccount -> ArouterNavigator.navigate(DDARoute.instance)

            MenuItem2.DocumentCenter -> ArouterNavigator.navigate(DocumentsRoute.instance)

            MenuItem2.OverdraftProtection -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.Overdraft,
                featureRestricted = { ArouterNavigator.navigate(OverdraftEnrollmentRoute.instance) },
                featureAllowed = { ArouterNavigator.navigate(OverdraftRoute.instance) }
            )

            MenuItem2.DirectDeposit -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.DD_Info_Show,
                featureRestricted = { ArouterNavigator.navigate(DirectDepositSetupRoute.instance) },
                featureAllowed = { ArouterNavigator.navigate(DirectDepositRoute.instance) }
            )

            MenuItem2.Notifications -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.NotificationSettings,
                featureRestricted = { ArouterNavigator.navigate(NotificationPermissionRoute.instance) },
                featureAllowed = { ArouterNavigator.navigate(NotificationSettingsRoute.instance) }
            )

            MenuItem2.ManageCards -> ArouterNavigator.navigate(SelectCardRoute.instance)

            MenuItem2.LinkedCardsAndAccounts -> {
                val cardItemTitle = menuItem.title
                // The flags come from the title set in buildMenuItems. The combined title makes
                // both flags true, the linked-cards title sets only the debit flag, and the
                // linked-accounts title sets only the bank flag. If the route's bundle is null, no
                // flags are put.
                val postcard = LinkCardAccountRoute.instance.apply { bundle?.apply {
                    putBoolean("destination_debit_card_feature_supported", cardItemTitle.contains(getString(R.string.gd_sdk_menu_linked_cards_and_accounts)) || cardItemTitle.contains(getString(R.string.gd_sdk_menu_linked_cards)))
                    putBoolean("destination_bank_transfer_feature_supported", cardItemTitle.contains(getString(R.string.gd_sdk_menu_linked_cards_and_accounts)) || cardItemTitle.contains(getString(R.string.gd_sdk_menu_linked_accounts)))
                }}
                ArouterNavigator.navigate(null, ArouterNavigator.buildPostcard(postcard))
            }

            MenuItem2.PersonalInfo -> ArouterNavigator.navigate(PersonalInfoRoute.instance)

            MenuItem2.Security -> ArouterNavigator.navigate(SettingsSecurityRoute.instance)

            MenuItem2.Privacy -> ArouterNavigator.navigate(SettingsPrivacyRoute.instance)

            MenuItem2.Vault -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.Vault,
                featureAllowed = { ArouterNavigator.navigate(VaultRoute.instance) }
            )

            MenuItem2.SecuredCreditCard -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.SecuredCreditCard,
                featureAllowed = OpenSccHub.INSTANCE
            )

            MenuItem2.FinancialHealth -> checkFeatureEligible(
                libraryFeatureName = FeatureKey.FinancialHealth,
                featureAllowed = OpenFinancialHealthOptOut.INSTANCE
            )

            else -> Unit
        }
    }

    /**
     * The safe cast makes the tap do nothing when the host activity is not a GDSdkActivity.
     */
    private fun onLogoutClicked() {
        (activity as? GDSdkActivity)?.showLogoutDialog()
    }
}
