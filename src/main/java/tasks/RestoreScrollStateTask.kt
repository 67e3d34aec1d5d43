package tasks

import com.aldania.core.features.rewards.RewardsDashboardFragment

/** Gives a new rewards dashboard view the state of the one before: the search open again, or the header hidden. */
class RestoreScrollStateTask(private val fragment: RewardsDashboardFragment, private val searchMode: Boolean) : Runnable {
    override fun run() {
        if (fragment.view == null) return
        if (searchMode) fragment.setSearchMode(true) else fragment.rewardListCustomScrollListener.hideHeader()
    }
}
