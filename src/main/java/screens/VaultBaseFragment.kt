package screens

import android.view.Menu
import android.view.MenuInflater
import com.aldania.baseuilib.analytics.AnalyticsEvent
import com.aldania.baseuilib.analytics.AnalyticsTracker
import com.aldania.baseuilib.analytics.Report
import com.aldania.baseuilib.basecomponent.BaseMvvmFragment
import com.aldania.go2bank.R
import viewmodel.VaultViewModel

/**
 * The vault pages' base: the page's view model, its observers (the page's setupObservers, which
 * BaseMvvmFragment calls once the view exists), the first load, the toolbar's "more" menu, the page's
 * analytics name.
 */
abstract class VaultBaseFragment<VM : VaultViewModel> : BaseMvvmFragment<VM>() {
    abstract val pageType: Int
    abstract val analyticsName: String

    override fun loadData() {
        getViewModel().load()
    }

    /** The page's toolbar with its "more" menu; the page is reported by its analytics name. */
    fun initToolbar() {
        setHasOptionsMenu(true)
        AnalyticsTracker.track(AnalyticsEvent(Report.Name(analyticsName)))
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_more, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    /** Fetches the vaults again. */
    fun refresh() = getViewModel().refresh()
}
