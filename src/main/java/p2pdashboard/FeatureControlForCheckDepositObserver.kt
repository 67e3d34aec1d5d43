package p2pdashboard

import android.view.View
import com.aldania.core.features.p2p.P2PDashboardFragment
import com.aldania.go2bank.R

/** Check cashing is being started (or no longer): the page shows its busy spinner meanwhile. */
class FeatureControlForCheckDepositObserver(private val fragment: P2PDashboardFragment) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        val spinner = fragment.view?.findViewById<View>(R.id.progress_bar) ?: return
        spinner.visibility = if (loading == true) View.VISIBLE else View.GONE
    }
}
