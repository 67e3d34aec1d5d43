package homedashboard

import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.dashboard.HomeDashboardFragment
import com.aldania.core.features.dashboard.HomeDashboardViewModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.featuremanagement.data.Eligibility
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.google.gson.Gson
import featureflags.FeatureFlags
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import navigation.AccountRestrictionManager
import prefs.DashboardPreferences
import tiles.Tile
import tiles.TileType

/** The tile adapter's state: 0 not bound yet, 1 showing tiles. */
class TileAdapterState(var state: Int)

/** The server's tiles: shown in the list and kept for a recreated view. */
class TileSectionsHandler(private val fragment: HomeDashboardFragment) : (List<Tile>) -> Unit {
    override fun invoke(value: List<Tile>) {
        fragment.dashboardTiles = ArrayList(value)
        fragment.listDashboardAdapter.submit(value)
        fragment.tileAdapterState.state = 1
        DashboardPreferences.getInstance().tilesJson = Gson().toJson(value)
    }
}

/** A tile whose data changed is redrawn. */
class TileUpdateHandler(private val fragment: HomeDashboardFragment) : (TileType) -> Unit {
    override fun invoke(value: TileType) {
        if (fragment.tileAdapterState.state == 1) fragment.listDashboardAdapter.refresh(value)
    }
}

/**
 * The balance arrived: the checking tile shows it and the loading view goes; once eligibility is
 * known (the card's state with it) the page hears that the accounts are there.
 */
class BalanceStateHandler(private val fragment: HomeDashboardFragment) : (BigDecimal?) -> Unit {
    override fun invoke(value: BigDecimal?) {
        fragment.listDashboardAdapter.refresh(TileType.CHECKING_ACCOUNT)
        if (value != null) fragment.hideLoading()
        if (fragment.featureEligibilityViewModel.eligibilityLoaded.value == true) {
            fragment.onAccountsVisibilityChanged(value != null)
        }
    }
}

/** The accounts' session: once ready the account tiles are redrawn. */
class SessionStateHandler(private val fragment: HomeDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (value) fragment.listDashboardAdapter.refresh(TileType.CHECKING_ACCOUNT) else fragment.hideLoading()
    }
}

/**
 * Eligibility loaded: the page takes the retail card's state from it, hears whether the accounts
 * are there, and the tiles that depend on eligibility are redrawn.
 */
class EligibilityObserver(private val fragment: HomeDashboardFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (!value) return
        fragment.retailCardStatus = fragment.featureEligibilityViewModel.retailCardStatus.value
            ?: com.aldania.core.features.home.HomeNavPagerFragment.cardStatus
        fragment.onAccountsVisibilityChanged(!accounts.AccountRepository.ddaAccounts.isNullOrEmpty())
        fragment.homeDashboardViewModel.refreshTile(TileType.FINANCIAL_HEALTH)
    }
}

/** The eligibility list changed: the page takes the current feature flags. */
class FeatureListHandler(private val last: Ref.ObjectRef<Any?>, private val fragment: HomeDashboardFragment) :
    (List<Eligibility>) -> Unit {
    override fun invoke(value: List<Eligibility>) {
        if (last.element == value) return
        last.element = value
        fragment.featureFlags = FeatureFlags.getInstance()
    }
}

/** Feature statuses changed: every tile is redrawn. */
class FeatureStatusHandler(private val fragment: HomeDashboardFragment) : (Map<String, Boolean>) -> Unit {
    override fun invoke(value: Map<String, Boolean>) {
        if (fragment.tileAdapterState.state == 1) fragment.listDashboardAdapter.notifyDataSetChanged()
    }
}

/** A destination the dashboard's model asks for opens as a tap on its tile would. */
class NavigationEventHandler(private val fragment: HomeDashboardFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.onTileClicked(value, null, null)
    }
}

/**
 * The overdraft status arrived: the overdraft pages open, on the protection page for an enrolled
 * account (its tier), else on the introduction, which loads the tiers the account may join.
 */
class OverdraftStatusHandler(private val fragment: HomeDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.hideLoading()
        if (!fragment.isResumed) return
        val args = if (value) {
            androidx.core.os.bundleOf("page_name" to "OVERDRAFT_ENROLLED", "current_tier_id" to overdraftconfig.Overdraft.currentTierId)
        } else {
            androidx.core.os.bundleOf("page_name" to "OVERDRAFT_INTRO", "should_refresh" to true)
        }
        fragment.navigateTo(R.id.nav_root_overdraft, args)
    }
}

/** The overdraft status could not be had: the error is shown. */
class OverdraftErrorHandler(private val fragment: HomeDashboardFragment) : (GatewayResponse) -> Unit {
    override fun invoke(value: GatewayResponse) {
        fragment.hideLoading()
        fragment.showAlertDialog(message = fragment.getString(R.string.generic_technical_error_msg))
    }
}

/** The financial health page to open. */
class FinancialHealthDestinationHandler(private val fragment: HomeDashboardFragment) : (Int) -> Unit {
    override fun invoke(value: Int) {
        fragment.findNavController().navigate(value, fragment.creditBuilderViewModel.pendingArgs)
    }
}

class FinancialHealthErrorHandler(private val fragment: HomeDashboardFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        fragment.showAlertDialog(message = value)
    }
}

class FinancialHealthLoadingHandler(private val fragment: HomeDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.getBinding().loadingView.visibility = if (value) View.VISIBLE else View.GONE
    }
}

/** The customer's financial health enrolment changed: its tile is redrawn. */
class FinancialHealthStatusHandler(private val fragment: HomeDashboardFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        if (fragment.tileAdapterState.state == 1) fragment.listDashboardAdapter.refresh(TileType.FINANCIAL_HEALTH)
    }
}

/** A restriction came in force: the page shows it. */
class RestrictionEventHandler(private val fragment: HomeDashboardFragment) : (String?) -> Unit {
    override fun invoke(value: String?) {
        if (value != null && fragment.isAdded) {
            AccountRestrictionManager.showRestrictionIfNeeded(fragment.requireContext(), fragment.childFragmentManager)
        }
    }
}

/** The deposit account's token came: the checking tile is refreshed. */
class TileRefreshAction(private val viewModel: HomeDashboardViewModel) : Runnable {
    override fun run() = viewModel.refreshTile(TileType.CHECKING_ACCOUNT)
}

/** The deposit account's token did not come in time: the session's accounts stay unloaded. */
object TokenTimeoutAction : Runnable {
    override fun run() {
        android.util.Log.w("HomeDashboard", "no deposit account token for the session")
    }
}
