package homenav

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.home.HomeNavPagerFragment

/**
 * Results other pages send to the home pager: a tab to show ("tab2go2", a [HomeTab]); [kind] 0 is
 * "navigationResult", 1 "weveGoneThroughHandler", 2 a standard themed page's result.
 */
class NavResultListener(private val fragment: HomeNavPagerFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val tab = result.getSerializable("tab2go2") as? HomeTab ?: return
        HomeNavPagerFragment.pendingTab = tab
        if (fragment.view != null) fragment.applyPendingTab() else HomeNavPagerFragment.pendingTabSwitch = true
    }
}
