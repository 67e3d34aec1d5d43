/*
 * Feeds vault icons to a gallery widget. Each icon is drawn with its selected image when its
 * position equals selectedPosition, and with its unselected image otherwise.
 */
package com.renmenia.vault.presentation.addvault

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.vault.VaultIconModel

class VaultAddGalleryAdapter(private val items: List<VaultIconModel>) : BaseAdapter() {
    /**
     * Starts at 0, so the first icon is drawn as selected. The adapter does not redraw on its own
     * when this value changes.
     */
    var selectedPosition = 0

    override fun getCount() = items.size
    override fun getItem(position: Int) = position
    override fun getItemId(position: Int) = position.toLong()
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Reuses the holder stored in a recycled view's tag. If there is none, a new item view is
        // inflated and tagged with its own holder.
        val viewHolder = convertView?.tag as? ViewHolder
        val vh = viewHolder ?: ViewHolder(
            LayoutInflater.from(parent?.context)
                .inflate(ResourceIdsMain.vault_gallery_item, parent, false)
        ).also { it.view.tag = it }

        with(vh.view.findViewById<ImageView>(ViewIds.vault_gallery_icon)) {
            if (position == selectedPosition) setImageResource(items[position].selectedResId)
            else setImageResource(items[position].unSelectedResId)
        }

        return vh.view
    }

    class ViewHolder(val view: View)
}
