package shoplanding

import androidx.lifecycle.Observer
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.core.features.gobankshop.landing.GoBankShopLandingFragment
import com.aldania.core.features.gobankshop.model.GoBankShopModel
import com.aldania.go2bank.R

/**
 * What the card shop landing shows of its view model: [which] 0 the load's progress, 1 the cards
 * listed, 2 the message that the shop has no card to offer.
 */
class LandingObserver<T>(
    private val fragment: GoBankShopLandingFragment,
    private val which: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (which) {
            0 -> if (value == LoadingState.SHOW_LOADING) fragment.showProgress() else fragment.hideProgress()
            1 -> {
                @Suppress("UNCHECKED_CAST")
                fragment.adapter.setItems(value as List<GoBankShopModel.Item>)
            }
            2 -> if (value == true) fragment.showMessageDialog(text = fragment.getString(R.string.goBankShop_landing_no_cards))
        }
    }
}
