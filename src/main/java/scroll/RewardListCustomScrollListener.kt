package scroll

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.rewards.RewardsViewModel
import com.aldania.go2bank.R
import dashboard.LoadRewardsTask

/** The rewards list's header slides away as the list scrolls down and back as it scrolls up; near the end the next rewards load. */
class RewardListCustomScrollListener(
    root: View,
    context: Context,
    private val viewModel: RewardsViewModel,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {
    private val header: View = root.findViewById(R.id.rewards_header)
    private val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    var isHeaderHidden = false
    var isSearchMode = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (isSearchMode) return
        if (dy > 0 && !isHeaderHidden) hideHeader()
        else if (dy < 0 && isHeaderHidden) moveHeader(0F, true)
        if (!viewModel.isLoading && !viewModel.isEndReached &&
            layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1) {
            viewModel.requestRunner.launch(LoadRewardsTask(viewModel, null))
        }
    }

    fun hideHeader() = moveHeader(-header.height.toFloat(), true)

    /** Puts the header at [y] (0: shown, minus its height: hidden). */
    fun moveHeader(y: Float, animate: Boolean) {
        isHeaderHidden = y < 0F
        if (animate) header.animate().translationY(y).setDuration(duration).start() else header.translationY = y
    }
}
