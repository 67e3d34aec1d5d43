/*
 * Handles a tap on the home pager's bottom bar by mapping the menu item to a page in the pager's
 * navigation controller.
 */
package handlers

import android.view.MenuItem
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.go2bank.R
import com.google.android.material.bottomnavigation.BottomNavigationView

/** A bottom-navigation tab chosen ([kind] 7: the home pager's): its page opens in the tabs' graph. */
class ActivityResultHandler(private val kind: Int, private val fragment: HomeNavPagerFragment) :
    BottomNavigationView.OnNavigationItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val destination = when (item.itemId) {
            R.id.action_home -> R.id.home_dashboard_fragment
            R.id.action_move_money -> R.id.p2p_dashboard_fragment
            R.id.action_help -> R.id.help_fragment
            R.id.action_menu -> R.id.settings_main_fragment
            else -> return false
        }
        val controller = fragment.navController
        // Tapping the tab already shown leaves the stack alone. Otherwise the stack is popped back
        // to the dashboard, which stays. The other three tabs then push their page on top, so back
        // from any tab returns home.
        if (controller.currentDestination?.id != destination) {
            controller.popBackStack(R.id.home_dashboard_fragment, false)
            if (destination != R.id.home_dashboard_fragment) controller.navigate(destination)
        }
        fragment.checkOnlyItem(item)
        return true
    }
}
