package referral

import android.webkit.WebView
import com.aldania.core.features.referafriend.ReferAFriendFragment
import com.aldania.go2bank.R

/** The referral content arrived: the page's web view opens the customer's referral page. */
class ReferAFriendStateObserver(private val fragment: ReferAFriendFragment) : (ReferAFriendViewModel.State) -> Unit {
    override fun invoke(state: ReferAFriendViewModel.State) {
        if (state !is ReferAFriendViewModel.State.Page || fragment.isFinishing) return
        fragment.requireView().findViewById<WebView>(R.id.refer_friend_webview).loadUrl(state.url)
    }
}
