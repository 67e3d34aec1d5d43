package settingsmain

import accountsetup.FetchOverdraftTask
import accountsetup.OverdraftViewModel
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import com.aldania.baseuilib.basecomponent.TileComponent
import com.aldania.go2bank.R
import dashboardlist.ListDashboardAdapter
import homenav.BaseHomeFragment
import kotlinx.coroutines.launch
import overdraftconfig.Overdraft
import tiles.TileType

/**
 * A home page with an account menu: each menu row's type is tied to a tile key, and the page
 * registers what a tap on that key does ([addMenuAction]).
 */
open class SettingsBaseFragment : BaseHomeFragment() {

    private val menuActions = HashMap<TileComponent.TileNameKey, () -> Unit>()
    private val overdraftViewModel: OverdraftViewModel by viewModels()

    /** The overdraft status fetched for the Overdraft protection row opens the overdraft pages as the home's tile does. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        overdraftViewModel.overdraftStatus.observe(viewLifecycleOwner) { enrolled ->
            // a status delivered again as the page comes back (not resumed yet) opens nothing
            if (isResumed) navigateTo(R.id.nav_root_overdraft, if (enrolled) bundleOf("page_name" to "OVERDRAFT_ENROLLED", "current_tier_id" to Overdraft.currentTierId)
                else bundleOf("page_name" to "OVERDRAFT_INTRO", "should_refresh" to true))
        }
        overdraftViewModel.overdraftError.observe(viewLifecycleOwner) { if (isResumed) showAlertDialog(message = getString(R.string.generic_technical_error_msg)) }
    }

    /** What a tap on the rows of [key] does from now on (replaces an earlier action). */
    fun addMenuAction(key: TileComponent.TileNameKey, action: () -> Unit) {
        menuActions[key] = action
    }

    /**
     * A tap on a menu row of [type]: the secured card (4), overdraft protection (10) and financial
     * health opt-out (17) rows open their pages, the others run their tile action when one is registered.
     */
    open fun onMenuItemSelected(type: Int) {
        when (type) {
            4 -> navigateTo(R.id.nav_root_secured_card, ListDashboardAdapter.extrasOf(TileType.SECURED_CREDIT_CARD_ACCOUNT))
            10 -> overdraftViewModel.viewModelScope.launch(block = FetchOverdraftTask(false, overdraftViewModel))
            17 -> navigateTo(R.id.financial_health_opt_out_fragment, null)
        }
        val key = TILE_KEYS[type] ?: return
        menuActions[key]?.invoke()
    }

    companion object {
        /** Menu row type (menu ordinal plus one) -> the tile key its action is registered under. */
        private val TILE_KEYS = mapOf(
            7 to TileComponent.TileNameKey.PersonalInfo,
            8 to TileComponent.TileNameKey.BusinessInfo,
            9 to TileComponent.TileNameKey.SecuritySetting,
            11 to TileComponent.TileNameKey.NotificationSetting,
            14 to TileComponent.TileNameKey.ManageCard,
            15 to TileComponent.TileNameKey.ExternalAccounts,
            16 to TileComponent.TileNameKey.Documents
        )
    }
}
