package dashboard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.aldania.core.features.rewards.RewardsDashboardFragment

/** A pull on the rewards dashboard loads the catalogue again. */
class RefreshListener(private val fragment: RewardsDashboardFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.viewmodel.requestRunner.launch(LoadRewardsTask(fragment.viewmodel, fragment.fragmentRewardsDashboardBinding.swipeRefreshLayout))
    }
}
