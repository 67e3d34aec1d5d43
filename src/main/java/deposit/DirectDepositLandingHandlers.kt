package deposit

import android.view.View
import com.aldania.core.features.directdeposit.DirectDepositLandingFragment
import tips.TipsListAdapter

/** The tip's link was tapped: the page asks for the tips. */
class TipClickHandler(private val fragment: DirectDepositLandingFragment) : () -> Unit {
    override fun invoke() {
        fragment.featureViewModel.tipClickFlow.value = true
    }
}

/** The tips were asked for: the landing's model loads them. */
class FeatureStateObserver(private val fragment: DirectDepositLandingFragment) : (Boolean?) -> Unit {
    override fun invoke(clicked: Boolean?) {
        if (clicked == true) fragment.depositViewModel.loadTips(fragment.brandName)
    }
}

/** The tips came: the page lists them under the tip. */
class TipObserverHandler(private val fragment: DirectDepositLandingFragment) : (List<String>?) -> Unit {
    override fun invoke(tips: List<String>?) {
        if (tips == null) return
        fragment.tipsAdapter = TipsListAdapter(tips)
        fragment.binding.tipsList.adapter = fragment.tipsAdapter
        fragment.binding.tipsList.visibility = View.VISIBLE
    }
}

/** What the page did goes on its reporting event (reported when the page stops). */
class ReportObserverHandler(private val fragment: DirectDepositLandingFragment) : (Pair<com.aldania.baseuilib.analytics.Report.EventKey, String>?) -> Unit {
    override fun invoke(entry: Pair<com.aldania.baseuilib.analytics.Report.EventKey, String>?) {
        if (entry != null) fragment.reportingEvent?.set(entry.first, entry.second)
    }
}
