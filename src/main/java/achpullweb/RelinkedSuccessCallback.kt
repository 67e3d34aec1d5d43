package achpullweb

import com.aldania.core.features.achpull.AchPullWebView.AchPullWebViewFragment

/** A bank linked again: the page shows its result. */
class RelinkedSuccessCallback(private val fragment: AchPullWebViewFragment) : (Boolean) -> Unit {
    override fun invoke(relinked: Boolean) {
        if (relinked) AchPullWebViewFragment.showRelinkedSuccess(fragment)
    }
}
