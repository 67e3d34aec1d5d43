/*
 * Shows a list where each row is one group of documents, drawn as a titled block holding its own
 * nested list. onBindViewHolder passes the group at that position to GroupViewHolder.bind. bind
 * themes the row, takes the title from the group's first item and fills a new DocumentAdapter with
 * the group. Clicks on nested items go straight to onItemClick, and all nested lists share one
 * RecycledViewPool.
 */
package com.renmenia.documentcenter.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.ext.setAccessibilityHeading
import com.renmenia.documentcenter.databinding.ItemDocumentCenterBinding
import com.renmenia.documentcenter.presentation.model.DocumentUiModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

class GroupedStatementsAdapter(
    private val theme: ThemeModel,
    private val onItemClick: (DocumentUiModel) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning groups doesn't notify the adapter, so the caller must call a notify method
     * afterwards for the change to show.
     */
    var groups: List<List<DocumentUiModel>> = emptyList()
    /**
     * Shared by every nested list, so item views scrolled out of one group's list can be reused by
     * another's.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.gd_sdk_document_center_item_document_center, parent, false)
        return GroupViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GroupViewHolder).bind(groups[position])
    }

    override fun getItemCount(): Int = groups.size

    /**
     * Built from the list's content hash, so two groups with equal items get the same id, and
     * editing a group changes its id.
     */
    override fun getItemId(position: Int): Long = groups[position].hashCode().toLong()

    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = ItemDocumentCenterBinding.bind(itemView)

        fun bind(group: List<DocumentUiModel>) {
            binding.setTheme(theme)

            // An empty group gives null here, and its row is hidden rather than removed, so
            // positions stay aligned with groups.
            val firstItem = group.firstOrNull()
            if (firstItem != null) {
                binding.setCount(firstItem.domainModel.stringRes)
                // Set back to visible because a recycled holder may have been hidden by an earlier
                // empty group.
                binding.root.visibility = View.VISIBLE
                binding.titleText.setAccessibilityHeading()

                binding.recyclerView.setRecycledViewPool(recycledViewPool)
                // A new DocumentAdapter is built on every bind, with the same theme and click
                // callback as this adapter.
                val adapter = DocumentAdapter(theme, onItemClick)
                adapter.items = group
                adapter.notifyDataSetChanged()
                binding.recyclerView.adapter = adapter
            } else {
                binding.root.visibility = View.GONE
            }
        }
    }
}
