package clicks

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.aldania.core.features.rewards.RewardsProductInfoFragment

/**
 * A row's tap in a page's list, by [index]. 6: a reward's denomination chosen: the list checks it
 * alone and the product page shows that denomination.
 */
class IndexedClickListener(
    private val index: Int,
    private val holder: RecyclerView.ViewHolder,
    private val fragment: RewardsProductInfoFragment,
    private val adapter: RecyclerView.Adapter<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val position = holder.bindingAdapterPosition
        if (index != 6 || position == RecyclerView.NO_POSITION) return
        fragment.selectedIndex = position
        fragment.multiSelect = true
        adapter.notifyDataSetChanged()
        fragment.viewModel.catalogItemData.value = fragment.catalogItems[position]
    }
}
