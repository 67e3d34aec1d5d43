package achpullweb

import com.aldania.core.features.achpull.AchPullWebView.AchPullWebViewFragment

/** The bank could not be linked: the page says so. */
class ShowOutOfReachCallback(private val fragment: AchPullWebViewFragment) : (Boolean) -> Unit {
    override fun invoke(outOfReach: Boolean) {
        if (outOfReach) fragment.showOutOfReachError()
    }
}
