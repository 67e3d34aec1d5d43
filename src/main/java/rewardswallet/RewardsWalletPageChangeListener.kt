/*
 * Each tab selection in the wallet pager reports the fragment's detailEvent with a null argument,
 * whatever the position.
 */
package rewardswallet

import androidx.viewpager2.widget.ViewPager2
import com.aldania.core.features.rewards.wallet.RewardsWalletFragment

/** Reports each wallet tab the customer opens. */
class RewardsWalletPageChangeListener(private val fragment: RewardsWalletFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.detailEvent.report(null)
    }
}
