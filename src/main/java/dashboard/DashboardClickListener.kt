package dashboard

import android.view.View
import com.aldania.core.features.rewards.RewardsDashboardFragment

/** The dashboard's taps: 0-2 the search tabs (products, categories, merchants), 3 the search button, 4 the overlay (closes the search). */
class DashboardClickListener(private val fragment: RewardsDashboardFragment, private val which: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (which) {
            0, 1, 2 -> selectTab(which)
            3 -> {
                fragment.setSearchMode(true)
                selectTab(0)
            }
            4 -> fragment.setSearchMode(false)
        }
    }

    private fun selectTab(tab: Int) {
        fragment.searchState = tab + 2
        fragment.searchTypeField.set(tab + 2)
        fragment.updateTabColors(tab + 1)
        fragment.updateSearchResultVisibility()
    }
}
