package textutil

import com.aldania.core.features.gobankshop.confirmation.GoBankShopFragmentUploadFrom
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.networkcorelib.connections.customcardshop.data.ShopResponse

/**
 * What the card shop's confirmation page words its texts by: the card option ordered
 * ([cardOptionType]), where the page was reached from ([uploadFrom]) and the order's [item].
 */
class ConfirmationTextUtility(
    val cardOptionType: ShopResponse.Info.CardOption.Type,
    val uploadFrom: GoBankShopFragmentUploadFrom,
    val item: GoBankShopModel.Item,
) {
    /** The order's card type of a custom card. */
    val customCardType: String = "Custom"
}
