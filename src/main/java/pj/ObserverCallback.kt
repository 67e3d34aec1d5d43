package pj

import androidx.lifecycle.Observer
import com.aldania.core.features.gobankshop.detail.GoBankShopDetailFragment

/** What the card shop detail page shows of its view model: [which] 0 the waiting overlay, 1 a message. */
class ObserverCallback<T>(
    private val fragment: GoBankShopDetailFragment,
    private val which: Int,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (which) {
            0 -> fragment.setOverlayVisible(value == true)
            1 -> (value as? String)?.takeIf { it.isNotEmpty() }?.let { fragment.showMessageDialog(text = it) }
        }
    }
}
