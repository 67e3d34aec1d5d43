/*
 * Shows FAQCategory titles as themed rows inflated from the shared default_row layout and reports
 * a tap through onClick with that row's category. The inner view holder binds through
 * SettingDefaultRowBinding and reads the adapter's theme. Replacing items does not notify the
 * RecyclerView by itself.
 */
package com.renmenia.help.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.faq.FAQCategory
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

class FaqAdapter(
    private val theme: ThemeModel,
    private val onClick: (FAQCategory) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<FAQCategory> = emptyList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FaqViewHolder
        items[position]?.let { viewHolder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            ResourceIdsMain.default_row, parent, false
        )
        return FaqViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The holder is inner so that bind can reach the adapter's theme and onClick.
     */
    inner class FaqViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SettingDefaultRowBinding.bind(itemView)
        fun bind(item: FAQCategory) {
            binding.setModel(theme)
            binding.setSubtitle(item.title)
            // The listener is set again on every bind, so a recycled row always reports the
            // category it currently shows.
            binding.root.setPreventFastClickListener {
                onClick(item)
            }
        }
    }
}
