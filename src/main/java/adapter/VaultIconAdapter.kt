/*
 * Backs a gallery of vault icons. selectedPosition picks which item draws its selected image, and
 * setting it redraws every item through notifyDataSetChanged.
 */
package adapter

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.aldania.vault.VaultIconModel

/** The add page's icon gallery: each icon, the selected one in its selected image. */
class VaultIconAdapter(private val icons: List<VaultIconModel>) : BaseAdapter() {
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getCount(): Int = icons.size

    override fun getItem(position: Int): VaultIconModel = icons[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view is reused only if it is an ImageView. New ones are 56dp squares, for
        // example 168 pixels at density 3.
        val view = convertView as? ImageView ?: ImageView(parent.context).apply {
            val size = (56 * parent.resources.displayMetrics.density).toInt()
            layoutParams = android.widget.Gallery.LayoutParams(size, size)
        }
        val icon = icons[position]
        // selectedPosition is not checked against the list, so a value outside it selects no icon.
        view.setImageResource(if (position == selectedPosition) icon.selectedResId else icon.unSelectedResId)
        view.contentDescription = icon.iconName
        return view
    }
}
