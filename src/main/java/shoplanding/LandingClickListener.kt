/*
 * Navigates with the landing fragment's own nav controller and passes the tapped item in a bundle
 * under the shop-item key.
 */
package shoplanding

import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.aldania.core.features.gobankshop.landing.GoBankShopLandingFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R

/** A card of the shop's landing tapped: its detail page opens on it. */
class LandingClickListener(private val fragment: GoBankShopLandingFragment) : ShopLandingAdapter.OnItemClickListener {
    override fun onItemClick(item: GoBankShopModel.Item) {
        // bundleOf throws if the item is of a type a Bundle cannot hold.
        NavHostFragment.findNavController(fragment).navigate(
            R.id.action_go_bank_landing_to_go_bank_detail,
            bundleOf("intent_extra_go_bank_fragment_shop_item" to item)
        )
    }
}
