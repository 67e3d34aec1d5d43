/*
 * Sends the account hub to another page when a button is clicked, through the hub fragment's
 * navigation controller.
 */
package ti

import android.view.View
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.checkingaccount.CheckingAccountHubFragment
import com.aldania.go2bank.R

/** The account hub's buttons ([kind] 0: transfer, the move-money page; 1: deposit, direct deposit). */
class HubClickListener(private val fragment: CheckingAccountHubFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Only 0 picks the move-money page; any other kind, not just 1, opens direct deposit.
        val destination = when (kind) {
            0 -> R.id.p2p_dashboard_fragment
            else -> R.id.direct_deposit_landing_fragment
        }
        fragment.findNavController().navigate(destination)
    }
}
