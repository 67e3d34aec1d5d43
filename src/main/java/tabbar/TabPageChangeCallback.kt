package tabbar

import androidx.viewpager2.widget.ViewPager2
import com.aldania.theme.ui.widgets.tablayout.TabBarLayout

/** Selects the tab of the page the pager shows, so the tab bar follows swipes. */
class TabPageChangeCallback(private val tabBarLayout: TabBarLayout) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        tabBarLayout.setSelected(position)
    }
}
