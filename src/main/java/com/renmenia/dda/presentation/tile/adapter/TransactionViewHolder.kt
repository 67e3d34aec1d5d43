/*
 * Inflates a summary row for one account transaction and fills it in. The icon, colors, value and
 * amount text all come from a TransactionThemes styler built from the row's theme.
 */
package com.renmenia.dda.presentation.tile.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.dda.databinding.SummaryItemBinding
import com.renmenia.dda.utils.TransactionThemes
import com.renmenia.theme.model.ThemeModel

class TransactionViewHolder(val binding: SummaryItemBinding, val theme: ThemeModel,val onViewHolderClick:(AccountTransaction)-> Unit) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * Built once per holder and reused on every bind.
     */
    private val styler = TransactionThemes(theme)

    fun bind(item: AccountTransaction) {


        binding.setModel(theme)
        // Evaluates the theme bindings now, so the explicit view values set below come after them.
        binding.executePendingBindings()
        binding.iconImage.setImageResource(styler.getIconRes(item))
        binding.iconImage.setColorFilter(styler.getColor(item), PorterDuff.Mode.SRC_IN)
        binding.valueText.setTextColor(styler.getTextColor(item))
        binding.valueText.text = styler.getDisplayName(item)
        // Color.parseColor throws IllegalArgumentException if the styler's string is not a
        // parsable color.
        binding.titleText.setTextColor(Color.parseColor(styler.getBackgroundColor(item)))
        binding.titleText.text = styler.getTheme(item).getAmountText()
        // Replaced on every bind, so a recycled row reports the item it currently shows.
        binding.rootLayout.setOnClickListener {
            onViewHolderClick(item)
        }

    }

    companion object {
        fun create(parent: ViewGroup,theme: ThemeModel,onViewHolderClick:(AccountTransaction)-> Unit): TransactionViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, because RecyclerView adds the row itself.
            val binding = SummaryItemBinding.inflate(layoutInflater, parent, false)
            return TransactionViewHolder(binding,theme,onViewHolderClick)
        }
    }
}
