/*
 * Builds the move-money dashboard screen and decides, for each money-movement entry, whether to
 * show a limited-feature, restriction or unavailable dialog or to navigate on. onCreateView
 * registers observer objects on CheckDepositManager and FeatureControlManager LiveData and hands
 * this fragment to them. The companion helpers take the fragment as an argument and read shared
 * global state: FeatureControlManager.featureEligibilities, accountStatus and AccountDataHolder
 * flags. A feature counts as limited when its eligibility lists prerequisites, the retail card
 * state is TempPersoApproved and ActivePhysicalCardRequired is among the prerequisites. Helpers
 * that touch featureControlManager, checkDepositManager or achFlowViewModel must run only after
 * onCreate and onCreateView have assigned them.
 */
package com.aldania.core.features.p2p

import xf.AccountDataHolder
import achflow.AchFlowViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import checkdeposit.CheckDepositManager
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.appreview.AppReviewReportingEvent
import com.aldania.baseuilib.basecomponent.BaseDialogHandle
import com.aldania.baseuilib.basecomponent.BaseFragment
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.core.features.moneymovement.MoneyMovementAmountInputFragment
import com.aldania.core.features.p2p.events.P2PDashboardEvent
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.Prerequisites
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus
import com.aldania.baseuilib.basecomponent.LoadingState
import databinding.FragmentP2pDashboardBinding
import eligibility.FeatureEligibilityHelper
import featurecontrol.FeatureControlManager
import features.ActionType
import features.FeatureName
import items.ListItem
import kotlinx.coroutines.launch
import p2pdashboard.DebitCardCallback
import p2pdashboard.DialogHandleCallback
import p2pdashboard.EligibilityForCheckDepositObserver
import p2pdashboard.EnableOptionsObserver
import p2pdashboard.FeatureControlForCheckDepositObserver
import rewards.RewardsSessionHelper
import navhelper.NavigationHelper
import navigation.AccountRestrictionManager
import xm.AppSession
import theme.ThemeManager
import transfer.MoneyMovementManager

/**
 * The fields are public lateinit because the observer classes and companion helpers receive this
 * fragment and read them directly; reading one before onCreate or onCreateView assigns it throws.
 */
class P2PDashboardFragment : BaseFragment() {
    /**
     * Replaced with a new empty list each time the view is created.
     */
    lateinit var itemList: ArrayList<ListItem>
    lateinit var fragmentP2pDashboardBinding: FragmentP2pDashboardBinding
    lateinit var checkDepositManager: CheckDepositManager
    lateinit var moneyMovementManager: MoneyMovementManager
    lateinit var featureControlManager: FeatureControlManager

    lateinit var achFlowViewModel: AchFlowViewModel
    /**
     * Lazy, so the string resource is read on first access, which needs the fragment to be
     * attached.
     */
    private val brandName by lazy { getString(R.string.brand_name) }
    lateinit var inAppReviewManager: com.google.android.play.core.review.ReviewManager
    lateinit var dashboardHelper: RewardsSessionHelper
    lateinit var reportingEvent: AppReviewReportingEvent
    /**
     * Tells BaseFragment not to show a toolbar for this screen.
     */
    override fun shouldShowToolbar(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs before onCreateView, so the env observer registered there and the
        // companion helpers find this field already set.
        featureControlManager = FeatureControlManager.getInstance(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A fresh manager is taken on every view creation, so state held by a previous view's
        // manager does not carry over through this field.
        checkDepositManager = CheckDepositManager.init()
        val viewModel = FeatureEligibilityHelper.getFeatureEligibilityViewModel(this)
        FeatureEligibilityHelper.observeFeatureEligibility(this, viewModel)

        //ACH flow
        achFlowViewModel =
            ViewModelProvider(activity as FragmentActivity).get(AchFlowViewModel::class.java)

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        fragmentP2pDashboardBinding = FragmentP2pDashboardBinding.inflate(inflater, container, false)
        fragmentP2pDashboardBinding.setTheme(ThemeManager.theme.value)

        // The manager gets this fragment before its LiveData observers are registered below.
        checkDepositManager.setFragment(this)
        // Bound to viewLifecycleOwner, so these observers stop when the view is destroyed and are
        // registered again with the next view.
        checkDepositManager.isCheckDepositAvailable
            .observe(viewLifecycleOwner, Observer(EligibilityForCheckDepositObserver(this)))
        checkDepositManager.checkDepositFeatureControl
            .observe(viewLifecycleOwner, Observer(FeatureControlForCheckDepositObserver(this)))

        // set Money Movement elements
        val themeProvider = ThemeManager.theme.value
        itemList = ArrayList()
        itemList.clear()

        // The theme passed here is the value captured at view creation; the observer does not
        // receive later theme changes through this argument.
        featureControlManager.env.observe(viewLifecycleOwner,
            Observer(EnableOptionsObserver(this, themeProvider)))
        // Cleared on every view creation of this screen.
        HomeNavPagerFragment.pendingTabSwitch = false
        P2PDashboardEvent()


        dashboardHelper = RewardsSessionHelper.init()
        return fragmentP2pDashboardBinding.root
    }

    override fun onResume() {
        // Tracked before super.onResume on every resume, including when the user returns from a
        // later screen.
        AnalyticsTracker.track(AnalyticsEvent(Report.Name.PageNames.MoveMoneyHome, this, null))
        super.onResume()
    }

    /**
     * Returns true only when it has shown the limited-feature dialog, letting callers skip
     * navigation. Example: prerequisites [ActivePhysicalCardRequired] with a TempPersoApproved
     * card gives a dialog and true; a feature with no eligibility entry has size 0 and returns
     * false at once.
     */
    fun showLimitedFeatureIfNeeded(featureName: FeatureName): Boolean {
        val eligibility = FeatureControlManager.featureEligibilities?.get(featureName.name)
        val preRequisitesSize =
            if (null != eligibility && null != eligibility.prerequisites) eligibility.prerequisites!!.size else 0
        // A null accountStatus is read as ordinal 0 of RetailCardStatus.
        if (preRequisitesSize > 0 && RetailCardStatus.values()[if (FeatureControlManager.accountStatus == null) 0 else FeatureControlManager.accountStatus!!.retailcardstate] == RetailCardStatus.TempPersoApproved
            && requiresActivePhysicalCard(featureName)
        ) {
            // Shown through childFragmentManager so the dialog belongs to this fragment.
            showLimitedFeatureDialog(childFragmentManager,
                resources.getString(R.string.limited_feature_available),
                FeatureEligibilityHelper.getLimitedFeatureMessage(requireContext()),
                resources.getString(R.string.ok),
                findNavController())
            return true
        }
        return false
    }

    /**
     * The action id is first mapped against the current destination. When that mapped action is
     * allowed the fragment navigates itself; otherwise NavigationHelper decides what to show.
     */
    fun navigateWithEligibilityCheck(actionId: Int, bundle: Bundle?) {
        if (FeatureControlManager.isActionAllowed(
                FeatureControlManager.getActionId(actionId, findNavController().currentDestination)
            )
        ) {
            // Marks this dashboard as the origin; with a null bundle no marker is added and
            // navigateTo receives null.
            bundle?.putInt("coming_from_address", R.id.p2p_dashboard_fragment)
            navigateTo(actionId, bundle)
        } else {
            NavigationHelper.navigateWithFallback(
                findNavController(),
                findNavController(),
                actionId,
                childFragmentManager,
                bundle
            )
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        @JvmStatic
        fun getDirectDepositItemTexts(fragment: P2PDashboardFragment): Pair<String, String> =
            if (AccountDataHolder.isDirectDepositItemEnabled) {
                val title = fragment.getString(R.string.direct_deposit_item_title)
                val subTitle = fragment.getString(R.string.direct_deposit_item_subtitle)
                Pair(title, subTitle)
            } else {
                val title = fragment.getString(R.string.dd_title)
                val subTitle = fragment.getString(R.string.move_money_get_paid_two_days_early)
                Pair(title, subTitle)
            }

        @JvmStatic
        fun startMoneyInFlow(fragment: P2PDashboardFragment) {
            var limitedFeatureShown: Boolean
            val isAchAvailable = AccountDataHolder.isExternalAccountAvail
            if (isAchAvailable) {
                run {
                    val env =
                        fragment.featureControlManager.env.value
                    // With env loaded, the checked feature follows which of the two external-bank
                    // features are enabled; if neither is, or env is null, or ACH is unavailable,
                    // only FundAccountViaExternalBankAccount is checked.
                    if (env != null) {
                        limitedFeatureShown =
                            if (env.isFeatureEnabled("FundAccountViaExternalBankAccount")
                                && env.isFeatureEnabled("TransferFromAccountToExternalBankAccount")
                            ) {
                                // The || short-circuits, so when the first check shows a dialog
                                // the second feature is not checked and at most one dialog
                                // appears.
                                fragment.showLimitedFeatureIfNeeded(FeatureName.FundAccountViaExternalBankAccount) || fragment
                                    .showLimitedFeatureIfNeeded(
                                        FeatureName.TransferFromAccountToExternalBankAccount
                                    )
                            } else if (env.isFeatureEnabled("FundAccountViaExternalBankAccount")) {
                                fragment.showLimitedFeatureIfNeeded(FeatureName.FundAccountViaExternalBankAccount)
                            } else if (env.isFeatureEnabled("TransferFromAccountToExternalBankAccount")) {
                                fragment.showLimitedFeatureIfNeeded(
                                    FeatureName.TransferFromAccountToExternalBankAccount
                                )
                            } else {
                                fragment.showLimitedFeatureIfNeeded(FeatureName.FundAccountViaExternalBankAccount)
                            }
                    } else {
                        limitedFeatureShown =
                            fragment.showLimitedFeatureIfNeeded(FeatureName.FundAccountViaExternalBankAccount)
                    }
                }
            } else
                limitedFeatureShown = fragment.showLimitedFeatureIfNeeded(FeatureName.FundAccountViaExternalBankAccount)
            if (!limitedFeatureShown) {
                val isACHEligible = AccountDataHolder.isExternalAccountAvail
                // A prepaid card enabled in the session starts from the landing action, any other
                // from the ACH action.
                val fromDestinationID = if (AppSession.getInstance().isEnabled(AccountDataHolder.isGreenDotCardPrepaid)
                ) R.id.action_move_money_start_landing
                else R.id.action_move_money_start_ach
                val activeDestination = fragment.findNavController().currentDestination
                val actionID = FeatureControlManager.getActionId(fromDestinationID, activeDestination)
                val isEligibleViaCache = FeatureControlManager.isEligibleViaCache(actionID, FeatureControlManager.getFeatureForAction(actionID))
                // Needs both an external account and cached eligibility. The flow is collected in
                // the fragment's lifecycleScope, so collection is cancelled when the fragment is
                // destroyed, and each emitted flow is handed to startFlow.
                if (isACHEligible && isEligibleViaCache) {
                    val achFlowViewModel = fragment.achFlowViewModel
                    fragment.lifecycleScope.launch {
                        achFlowViewModel.getAchFlow(LoadingState.SHOW_LOADING)
                            .collect {
                                fragment.startFlow(
                                    it,
                                    fragment
                                )
                            }
                    }
                } else {
                    val bundle = Bundle()
                    // navigateWithEligibilityCheck adds coming_from_address to this bundle as well
                    // when the action is allowed.
                    bundle.putBoolean("IS_ACH_DASHBOARD_KEY", true)
                    fragment.navigateWithEligibilityCheck(R.id.action_move_money_start_money_movement_in, bundle)
                }
            }
        }

        @JvmStatic
        fun startMobileCheckCashing(fragment: P2PDashboardFragment) {
            val env =
                fragment.featureControlManager.env.value
            if (env != null) {
                if (env.isFeatureDisabled("MobileCheckCashing")) {
                    FeatureControlManager.showFeatureUnavailableDialog(
                        fragment.requireContext(),
                        fragment.childFragmentManager
                    )
                } else {
                    if(AccountRestrictionManager.showRestrictionIfNeeded(
                            fragment.requireContext(),
                            fragment.childFragmentManager,
                            onClose = DebitCardCallback(fragment)
                        )
                    )
                        return
                    val eligibility =
                        FeatureControlManager.getEligibility(FeatureName.MobileCheckCashing)
                    val preRequisitesSize =
                        if (null != eligibility && null != eligibility.prerequisites) eligibility.prerequisites!!.size else 0
                    // With prerequisites present, a TempPersoApproved card that needs an active
                    // physical card gets the limited dialog, and any other state goes to the
                    // prerequisite screen.
                    if (preRequisitesSize > 0) {
                        if (RetailCardStatus.values()[if (FeatureControlManager.accountStatus == null) 0 else FeatureControlManager.accountStatus!!.retailcardstate] == RetailCardStatus.TempPersoApproved
                            && requiresActivePhysicalCard(FeatureName.MobileCheckCashing)
                        ) {
                            showLimitedFeatureDialog(fragment.childFragmentManager,
                                fragment.resources.getString(R.string.limited_feature_available),
                                FeatureEligibilityHelper.getLimitedFeatureMessage(fragment.requireContext()),
                                fragment.resources.getString(R.string.ok),
                                fragment.findNavController())
                        } else {
                            // Carries the route for the prerequisite screen: where it started,
                            // where it ends and which feature and action type it is for.
                            val bundle = Bundle()
                            bundle.putBoolean("coming from check cashing", true)
                            bundle.putInt("start_destination", R.id.p2p_dashboard_fragment)
                            bundle.putInt("end_destination", R.id.eligibility_pre_request)
                            bundle.putSerializable("action_type", ActionType.ACTION)
                            bundle.putSerializable(
                                "library_feature_name",
                                FeatureName.MobileCheckCashing
                            )
                            fragment.navigateTo(R.id.eligibility_pre_request, bundle)
                        }
                    } else {
                        // With no prerequisites this method only clears the check-cashing loading
                        // flag and does not navigate.
                        fragment.checkDepositManager.setIsMobileCheckCashingLoading(false)
                    }
                }
            }
        }

        @JvmStatic
        fun startDebitCardTransfer(fragment: P2PDashboardFragment) {
            val eligibilityForTransferToDC =
                FeatureControlManager.featureEligibilities?.get(FeatureName.TransferFromAccountToExternalDebitCard.name)
            val eligibilityForLinkingDC =
                FeatureControlManager.featureEligibilities?.get(FeatureName.FundAccountViaExternalDebitCard.name)
            val preRequisitesSize1 =
                if (null != eligibilityForTransferToDC && null != eligibilityForTransferToDC.prerequisites) eligibilityForTransferToDC.prerequisites!!.size else 0
            val preRequisitesSize2 =
                if (null != eligibilityForLinkingDC && null != eligibilityForLinkingDC.prerequisites) eligibilityForLinkingDC.prerequisites!!.size else 0
            if (preRequisitesSize1 + preRequisitesSize2 > 0 && RetailCardStatus.values()[if (FeatureControlManager.accountStatus == null) 0 else FeatureControlManager.accountStatus!!.retailcardstate] == RetailCardStatus.TempPersoApproved
                && (requiresActivePhysicalCard(FeatureName.TransferFromAccountToExternalDebitCard) || requiresActivePhysicalCard(
                    FeatureName.FundAccountViaExternalDebitCard
                ))
            ) {
                showLimitedFeatureDialog(
                    fragment.childFragmentManager, fragment.resources.getString(R.string.limited_feature_available),
                    FeatureEligibilityHelper.getLimitedFeatureMessage(fragment.requireContext()),
                    fragment.resources.getString(R.string.ok),
                    fragment.findNavController()
                )
            } else {
                // A null bundle means no origin marker is added.
                fragment.navigateWithEligibilityCheck(R.id.action_move_money_start_debit_card_transfer, null)
            }
        }

        @JvmStatic
        fun openMoneyInAmountInput(fragment: P2PDashboardFragment) {
            val analytics = AnalyticsEvent(Report.Name.PageNames.StoreAmount)
            AnalyticsTracker.track(analytics)
            val args: Bundle = bundleOf(
                "navigation_title" to fragment.getString(R.string.title_money_in),
                "transferType" to MoneyMovementAmountInputFragment.AmountTransferType.ECASH
            )
            fragment.navigateWithEligibilityCheck(
                R.id.action_move_money_amount_input_fragment,
                args
            )
        }

        @JvmStatic
        fun requiresActivePhysicalCard(name: FeatureName): Boolean {
            var result = false
            val eligibility = FeatureControlManager.featureEligibilities?.get(name.name)
            val preRequisitesSize =
                if (null != eligibility && null != eligibility.prerequisites) eligibility.prerequisites!!.size else 0
            if (preRequisitesSize > 0 && null != eligibility) {
                eligibility.prerequisites?.forEach { item ->
                    if (item == Prerequisites.ActivePhysicalCardRequired) {
                        result = true
                        // return@forEach ends only the current lambda call, so later items are
                        // still visited; result stays true once set.
                        return@forEach
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun showLimitedFeatureDialog(
            fm: FragmentManager,
            title: String,
            body: String,
            positiveButTxt: String,
            navController: NavController
        ) {
            val okCallback = DialogHandleCallback(navController)

            BaseDialogHandle(
                1,
                28,
                title,
                body,
                positiveButTxt,
                null,
                null,
                okCallback,
                false,
                0,
                0,
                2
            )
                .show(fm, "")
        }
    }
}
