package shopstatus

import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse

/** The card shop order's status page's texts follow its [item]. */
class ShopStatusTextUtils(val item: GoBankShopModel.Item) {

    /** The second button's text: a custom card order still waiting for its picture's check can be cancelled. */
    fun titleResId(): Int? {
        val status = item.imageStatus ?: return null
        return when (status) {
            ShopResponse.Info.Orders.ImageStatus.pendingUploaded,
            ShopResponse.Info.Orders.ImageStatus.uploaded,
            ShopResponse.Info.Orders.ImageStatus.processing -> R.string.goBankShop_status_cancel_order
            else -> null
        }
    }
}
