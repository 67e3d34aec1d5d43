package ti

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment
import com.aldania.go2bank.R

/** The hub's refresh button steps aside while the list scrolls down and comes back when it scrolls up. */
class ScrollHandler(private val fragment: CheckingAccountHubFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val fab = fragment.view?.findViewById<View>(R.id.fab_refresh) ?: return
        if (dy > 0) fab.visibility = View.GONE else if (dy < 0) fab.visibility = View.VISIBLE
    }
}
