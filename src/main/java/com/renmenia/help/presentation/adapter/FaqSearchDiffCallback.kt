/*
 * Lets the paging adapter match search results across lists by id and find changed content by
 * comparing whole items with ==.
 */
package com.renmenia.help.presentation.adapter

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.help.presentation.data.FaqSearchResultItem

object FaqSearchDiffCallback : DiffUtil.ItemCallback<FaqSearchResultItem>() {
    override fun areItemsTheSame(
        oldItem: FaqSearchResultItem,
        newItem: FaqSearchResultItem
    ): Boolean {
        // Missing ids were mapped to an empty string, so any two results without an id count as
        // the same entry.
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: FaqSearchResultItem,
        newItem: FaqSearchResultItem
    ): Boolean {
        return oldItem == newItem
    }
}
