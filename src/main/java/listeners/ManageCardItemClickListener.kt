package listeners

import android.view.View
import android.widget.AdapterView
import cardlist.ManageCardItem
import com.aldania.core.features.settings.managecard.ManageCardFragment
import com.aldania.go2bank.R
import navhelper.NavigationHelper

/**
 * A row of the manage card page's list tapped ([kind] 2: the page's action list, [items] as the adapter shows
 * them): the PIN, a lost card and card swap go through the page; the other rows open their pages with the
 * page's shared arguments (a page the graph does not hold opens nothing).
 */
class ManageCardItemClickListener(private val kind: Int, private val items: List<ManageCardItem>, private val fragment: ManageCardFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val item = items.getOrNull(position) ?: return
        fragment.cardActionReport?.report(null)
        when (item.titleRes) {
            R.string.manage_card_change_pin -> fragment.navigateToPin(false)
            R.string.manage_card_report_card_lost_stolen -> fragment.pages.checkReportLostEligibility()
            R.string.manage_card_card_swap_title -> fragment.startCardSwap()
            else -> {
                val destination = when (item.titleRes) {
                    R.string.manage_card_track_my_card -> R.id.manage_card_fragment_to_track_card
                    R.string.manage_card_replace_damage_card_title -> R.id.manage_card_fragment_to_replace_damaged_card
                    R.string.manage_card_request_a_physical_card -> R.id.manage_card_fragment_to_request_physical_card
                    else -> R.id.manage_card_fragment_to_close_account
                }
                val navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment)
                NavigationHelper.navigateWithFallback(navController, navController, destination, fragment.childFragmentManager, fragment.navigationBundle)
            }
        }
    }
}
