package tasks

import android.view.View
import com.aldania.core.features.rewards.RewardsDashboardFragment

/** Shows the rewards the dashboard already holds, in place of the loading animation. */
class ShowCachedRewardsTask(private val fragment: RewardsDashboardFragment) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        fragment.fragmentRewardsDashboardBinding.loadingImage.visibility = View.GONE
        fragment.rewardsAdapter.items = fragment.rewardsList.orEmpty()
        fragment.rewardsAdapter.notifyDataSetChanged()
    }
}
