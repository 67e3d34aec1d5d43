/*
 * Shows paged statements as clickable rows in a RecyclerView. PagingDataAdapter feeds
 * StatementModel items, compared by StatementDiffCallback, into view holders that carry the theme
 * and show each statement's formatted period. Row clicks go through onRowClicked to the
 * onItemClick callback the host sets.
 */
package com.renmenia.documentcenter.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.statements.StatementModel
import com.renmenia.commonapi.domain.model.statements.formatStatementPeriod
import com.renmenia.documentcenter.databinding.TermItemBinding
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

internal class StatementListAdapter(private val theme: ThemeModel) :
    PagingDataAdapter<StatementModel, RecyclerView.ViewHolder>(
        StatementDiffCallback(),
    ) {

    /**
     * Set by the host before rows are clicked; while it is null, clicks do nothing.
     */
    var onItemClick: ((StatementModel) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StatementViewHolder).bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v =
            LayoutInflater.from(parent.context)
                .inflate(ResourceIdsMain.item_statement, parent, false)
        return StatementViewHolder(v)
    }


    private inner class StatementViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        /**
         * The row is inflated from item_statement but bound as TermItemBinding, so that layout
         * must match this binding's views.
         */
        private val binding = TermItemBinding.bind(itemView)

        fun bind(model: StatementModel?) {
            binding.setTermModel(theme)
            // The listener is replaced on every bind, so a recycled row always reports its current
            // model.
            binding.root.setOnClickListener { onRowClicked(model) }
            // For a null placeholder the title is cleared rather than left with a recycled row's
            // text.
            binding.title.text = model?.formatStatementPeriod()
        }
    }

    private fun onRowClicked(model: StatementModel?) {
        // Clicks on placeholder rows with no model are dropped, so the callback only ever receives
        // a loaded statement.
        model?.let { onItemClick?.invoke(model) }
    }
}
