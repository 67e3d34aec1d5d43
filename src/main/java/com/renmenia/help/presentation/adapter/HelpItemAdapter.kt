/*
 * Shows FaqDataItem titles as themed rows inflated from the shared default_row layout and passes
 * the tapped item to onClick. items can be set to null, which counts as an empty list, and
 * replacing it does not notify the RecyclerView. The inner view holder sets the click listener
 * again on every bind, so recycled rows report the item they currently show.
 */
package com.renmenia.help.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.help.domain.model.FaqDataItem
import com.renmenia.theme.model.ThemeModel

class HelpItemAdapter(
    private val theme: ThemeModel,
    private val onClick: (FaqDataItem) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Nullable, so getItemCount falls back to 0 and binding skips rows when the list is null.
     */
    var items: List<FaqDataItem>? = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as HelpItemViewHolder
        // With a null list, or a null element at this position, binding is skipped and the row
        // keeps its previous content.
        items?.get(position)?.let { viewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            ResourceIdsMain.default_row, parent, false
        )
        return HelpItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items?.size ?: 0
    }

    inner class HelpItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SettingDefaultRowBinding.bind(itemView)
        fun bind(item: FaqDataItem) {
            binding.setModel(theme)
            binding.setSubtitle(item.title)
            binding.root.setPreventFastClickListener {
                onClick(item)
            }
        }
    }
}
