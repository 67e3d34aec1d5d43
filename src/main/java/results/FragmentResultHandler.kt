package results

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import com.aldania.core.features.dashboard.HomeDashboardFragment

/**
 * Results other pages hand back to the home dashboard; [kind] 6 is the retail card's identity
 * check: a passed check refreshes the checking account tile.
 */
class FragmentResultHandler(private val fragment: HomeDashboardFragment, private val kind: Int) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 6 && result.getBoolean(requestKey, result.getBoolean("result", false))) {
            fragment.homeDashboardViewModel.refreshTile(tiles.TileType.CHECKING_ACCOUNT)
        }
    }
}
