package shopstatus

import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.aldania.core.features.gobankshop.status.GoBankShopStatusFragment
import com.aldania.go2bank.R
import com.aldania.networkcorelib.gateway.GatewayResponse

/**
 * What the status page shows of its view models: [which] 0 the waiting overlay, 1 the cancel's
 * answer (a refusal is told), 2 the order cancelled (the page closes).
 */
class ShopStatusObserver<T>(
    private val fragment: GoBankShopStatusFragment,
    private val which: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (which) {
            0 -> fragment.setLoadingVisible(value == true)
            1 -> if ((value as? GatewayResponse)?.isResponseSuccessful == false) {
                fragment.showMessageDialog(text = fragment.getString(R.string.goBankShop_status_cancel_failed))
            }
            2 -> if (value == true) fragment.findNavController().popBackStack()
        }
    }
}
