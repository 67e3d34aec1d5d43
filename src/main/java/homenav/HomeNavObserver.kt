package homenav

import androidx.lifecycle.Observer
import com.aldania.core.features.home.HomeNavPagerFragment
import com.aldania.networkcorelib.connections.featuremanagement.data.RetailCardStatus

/**
 * What the home pager watches: [kind] 1 the activity's hub answer (a tab asked for in the
 * meantime is applied), 2 the card issuance status (kept for the pages of the session).
 */
class HomeNavObserver(private val fragment: HomeNavPagerFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> if (HomeNavPagerFragment.pendingTab != null) fragment.applyPendingTab()
            2 -> if (value is RetailCardStatus) HomeNavPagerFragment.cardStatus = value
        }
    }
}
