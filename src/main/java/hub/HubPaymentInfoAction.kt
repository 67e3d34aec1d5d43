package hub

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import com.aldania.go2bank.R

/** From the hub to a payment's details ([paymentInfo]; [isRefresh]: the details reload). */
class HubPaymentInfoAction(private val paymentInfo: Parcelable, private val isRefresh: Boolean) : NavDirections {
    override val actionId: Int = R.id.action_cbl_hub_to_payment_detail
    override val arguments: Bundle get() = bundleOf("paymentInfo" to paymentInfo, "isRefresh" to isRefresh)
}
