/*
 * Fills a RecyclerView with the reason codes from a credit score response, one data-bound row per
 * code, each inflated with the given theme. A null list shows no rows.
 */
package com.renmenia.creditscore.presentation.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.creditscore.CreditScoreResponse
import com.renmenia.creditscore.databinding.AffectFactorBinding
import com.renmenia.theme.model.ThemeModel

class CreditScoreHistoryAdapter(
    private val theme: ThemeModel,
    private val creditScoreItems: List<CreditScoreResponse.CreditScore.ReasonCode>?
) : RecyclerView.Adapter<CreditScoreHistoryAdapter.HistoryItemViewHolder>() {

    /**
     * Overwritten by each onCreateViewHolder call. Each holder keeps its own binding, so this
     * field only refers to the latest one.
     */
    private lateinit var mItemBinding: AffectFactorBinding

    inner class HistoryItemViewHolder(
        val binding: AffectFactorBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CreditScoreResponse.CreditScore.ReasonCode) {
            binding.affectFactor = item
            // Applies the new item at once instead of on a later frame, so a recycled row does not
            // briefly show its old data.
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        mItemBinding = AffectFactorBinding.inflate(
            inflater,
            parent,
            false
        )
        mItemBinding.setTheme(theme)
        return HistoryItemViewHolder(mItemBinding)
    }

    override fun getItemCount(): Int {
        return creditScoreItems?.size ?: 0
    }

    override fun onBindViewHolder(holder: HistoryItemViewHolder, position: Int) {
        creditScoreItems?.let {
            holder.bind(creditScoreItems[position])
        }
    }
}
