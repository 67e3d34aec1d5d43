/*
 * Renders one transaction row through a ProfileLinearBinding. A TransactionStyleMapper built from
 * the theme supplies the icon, colours and texts, and a tap on the row container passes the bound
 * item to the callback. Instances come from the from factory, which inflates the layout without
 * attaching it to the parent.
 */
package com.renmenia.scc.presentation.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.scc.databinding.ProfileLinearBinding
import com.renmenia.scc.presentation.transactions.TransactionStyleMapper
import com.renmenia.theme.model.ThemeModel

internal class TransactionViewHolder(
    val binding: ProfileLinearBinding,
    val theme: ThemeModel,
    val onViewHolderClick: (AccountTransaction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * One mapper per holder, reused on every bind because the theme is fixed at construction.
     */
    val formatter = TransactionStyleMapper(theme)

    fun bind(item: AccountTransaction) = with(binding) {
        model = theme
        refresh()

        icon.setImageResource(formatter.getTypeColorRes(item))
        icon.setColorFilter(formatter.getBaseColor(item), PorterDuff.Mode.SRC_IN)
        subtitle.setTextColor(formatter.getTextColor(item))
        subtitle.text = formatter.getDescription(item)
        // toColorInt parses the mapper's hex string and throws IllegalArgumentException if it is
        // not a valid colour.
        title.setTextColor(formatter.getBaseColorHex(item).toColorInt())
        title.text = formatter.createStyle(item).detailText

        // The listener is replaced on each bind, so a recycled row reports its current item and
        // not an earlier one.
        container.setOnClickListener {
            onViewHolderClick(item)
        }
        executePendingBindings()
    }

    companion object {
        fun from(
            parent: ViewGroup,
            theme: ThemeModel,
            onViewHolderClick: (AccountTransaction) -> Unit
        ) = TransactionViewHolder(
            binding = ProfileLinearBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            theme = theme,
            onViewHolderClick = onViewHolderClick
        )
    }
}
