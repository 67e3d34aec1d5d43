package settingsmain

import android.view.View
import com.aldania.core.MainActivity
import com.aldania.core.features.settings.AccountDashboardFragment
import com.aldania.go2bank.R

/**
 * Taps on the menu page's links: [kind] 0 the "how to move money" link (opens the Move money tab),
 * 1 the refer-a-friend row (opens the referral page).
 */
class SettingsClickListener(private val fragment: AccountDashboardFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> (fragment.activity as? MainActivity)?.homeTabCallbacks?.openMoveMoneyTab()
            1 -> fragment.navigateTo(R.id.refer_a_friend_fragment, null)
        }
    }
}
