/*
 * Shows payee search results, bolding or styling the part of each payee name that matches the
 * current query, and passes the tapped Payee back through onItemClickListener. Callers assign
 * query and billers directly, and nothing here calls notify, so the caller must refresh the
 * adapter after changing either. Every row is a BillerViewHolder inflated from the same layout.
 */
package com.renmenia.billpay.presentation.billers.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.billpay.databinding.BillPayHeaderBinding
import com.renmenia.commonapi.domain.model.billpay.Payee
import com.renmenia.commonui.ext.applySpanToCustomText
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

class BillerSearchAdapter(
    private val theme: ThemeModel,
    private var onItemClickListener: (Payee) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only in bind, and matched against each payee name without regard to case, so changing
     * it affects only rows bound afterwards.
     */
    var query: String = ""
    /**
     * Supplies both the row count and the item for each position, so the list must not change
     * between a notify and the bind that follows it.
     */
    var billers: ArrayList<Payee> = ArrayList()
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = billers[position]
        if (holder is BillerViewHolder) {
            holder.bind(item) { onItemClickListener(it) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BillerViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIdsMain.billerSearchItem, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return billers.size
    }

    /**
     * Each position gets its own view type, so a holder is only ever reused for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class BillerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding: BillPayHeaderBinding = BillPayHeaderBinding.bind(itemView)

        fun bind(data: Payee, onItemClickListener: (Payee) -> Unit) {
            binding.setModel(theme)
            binding.amountView.text = binding.amountView.applySpanToCustomText(
                this@BillerSearchAdapter.query,
                style = 1,
                customText = data.name,
                ignoreCase = true
            )
            // The listener is replaced on every bind so that a recycled container reports the
            // payee it currently shows.
            binding.container.setOnClickListener {
                onItemClickListener.invoke(data)
            }
            binding.executePendingBindings()
        }
    }
}
