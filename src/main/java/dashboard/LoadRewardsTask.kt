package dashboard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldania.core.features.rewards.RewardsViewModel

/** One load of the rewards catalogue; with [refreshing] (the pulled refresh layout) it is a refresh. */
class LoadRewardsTask(private val viewModel: RewardsViewModel, private val refreshing: SwipeRefreshLayout?) {
    suspend fun run() = viewModel.loadRewards(refreshing != null)
}
