/*
 * Displays paged FAQ search results as themed default rows that show each result's question, and
 * passes a tapped result to onClick. PagingDataAdapter holds the items and the count, and it uses
 * FaqSearchDiffCallback to work out what changed when new PagingData arrives.
 */
package com.renmenia.help.presentation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.ext.setPreventFastClickListener
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.help.presentation.data.FaqSearchResultItem
import com.renmenia.theme.model.ThemeModel

class FaqSearchAdapter(
    private val theme: ThemeModel,
    private val onClick: (FaqSearchResultItem) -> Unit
) : PagingDataAdapter<FaqSearchResultItem, RecyclerView.ViewHolder>(
    FaqSearchDiffCallback
) {

    /**
     * getItem returns null for a placeholder that has not loaded yet; the row then keeps whatever
     * it showed before. Calling getItem also tells the pager which position is in view, which can
     * trigger loading the next page.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as FaqSearchViewHolder).bind(
            getItem(position) ?: return
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(
            ResourceIdsMain.default_row, parent, false
        )
        return FaqSearchViewHolder(itemView)
    }

    inner class FaqSearchViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = SettingDefaultRowBinding.bind(itemView)
        fun bind(item: FaqSearchResultItem) {
            binding.setModel(theme)
            // The question can be null when the source item had neither a question nor a title.
            binding.setSubtitle(item.question)
            binding.root.setPreventFastClickListener {
                onClick(item)
            }
        }
    }
}
