/*
 * Supplies one header row to a RecyclerView by reusing a VantageScoreBinding passed in at
 * construction rather than building a view per holder. onCreateViewHolder stores that binding,
 * gives it the theme and calls refresh, then wraps its root in a plain HeaderViewHolder.
 * onBindViewHolder then wires the hint text click through the stored binding, so creation must run
 * before binding.
 */
package com.renmenia.scc.presentation.transactions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.scc.databinding.VantageScoreBinding
import com.renmenia.scc.presentation.hub.SCCHubViewModel
import com.renmenia.theme.model.ThemeModel

class TransactionHeaderAdapter(
    private val theme: ThemeModel?,
    private val pViewModel: SCCHubViewModel,
    private val pHeadBinding: VantageScoreBinding

) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private lateinit var headBinding: VantageScoreBinding


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        LayoutInflater.from(parent.context).inflate(ResourceIdsMain.transactionHeaderLayout, parent, false)
        // headBinding is lateinit and assigned only here, so bindHeader would throw if it ran
        // before any holder was created.
        headBinding = pHeadBinding
        headBinding.model = theme
        headBinding.refresh()
        // The root of the shared binding is returned, so every holder created wraps the same view.
        val header = headBinding.root
        return HeaderViewHolder(header)
    }

    class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private fun bindHeader(holder: HeaderViewHolder) {
        holder.itemView.invalidate()
        headBinding.hintText.setOnClickListener { onHeaderClick(it) }
    }

    // Header clicks are intentionally ignored.
    private fun onHeaderClick(it: View) {

    }

    override fun getItemCount() = 1 // Number of headers

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever returns a HeaderViewHolder.
        bindHeader(holder as HeaderViewHolder)
    }
}
