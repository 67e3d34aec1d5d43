/*
 * Renders one AccountTransaction into a list row. bind always puts the theme on the binding, but
 * it only fills views when the theme is non-null. In that case a TransactionStyleMapper built from
 * the theme supplies the icon, colours, texts and title for the item. Row clicks go through the
 * companion onItemClicked to the callback given at construction. The adapter calls
 * setDividerVisible separately after bind.
 */
package com.renmenia.scc.presentation.transactions.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.scc.databinding.ListRowBinding
import com.renmenia.scc.presentation.transactions.TransactionStyleMapper
import com.renmenia.theme.model.ThemeModel

/**
 * ViewHolder for transaction list items.
 */
class TransactionViewHolder(
    private val binding: ListRowBinding,
    private val theme: ThemeModel?,
    private val onViewHolderClick: (AccountTransaction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AccountTransaction) {
        binding.theme = theme
        binding.onItemClick()

        // With a null theme, none of these views are set, so a recycled row keeps whatever it
        // showed for its previous item.
        theme?.let {


            // A new mapper is built on every bind from the current theme.
            val transactionStyle = TransactionStyleMapper(it)

            binding.chevronIcon.setImageResource(transactionStyle.getTypeColorRes(item))
            binding.chevronIcon.setColorFilter(
                transactionStyle.getBaseColor(item),
                PorterDuff.Mode.SRC_IN
            )

            binding.detailText.setTextColor(transactionStyle.getTextColor(item))
            binding.detailText.text = transactionStyle.getDescription(item)

            binding.categoryTextview.text = transactionStyle.getTitle(item)

            // The category line collapses when the mapper's title is empty and shows otherwise.
            binding.categoryTextview.visibility =
                if (transactionStyle.getTitle(item).isEmpty()) View.GONE else View.VISIBLE

            // A null style description becomes an empty string, and the line is forced visible
            // either way.
            binding.timeStatusTextview.text = transactionStyle.createStyle(item).description ?: ""
            binding.timeStatusTextview.visibility = View.VISIBLE


            // Color.parseColor throws IllegalArgumentException if the mapper's hex string is not a
            // colour it can parse.
            binding.titleText.setTextColor(Color.parseColor(transactionStyle.getBaseColorHex(item)))

            binding.titleText.text = transactionStyle.createStyle(item).detailText
            // The listener is replaced on each bind, so a recycled holder reports the item it
            // currently shows.
            binding.rootLayout.setOnClickListener {

                onItemClicked(this@TransactionViewHolder, item, it)
            }


        }

    }

    fun setDividerVisible(visible: Boolean) {
        if (visible) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    companion object {
        /**
         * Calls the given holder's private callback with the item, so the click reaches whatever
         * function the adapter supplied.
         */
        fun onItemClicked(
            holder: TransactionViewHolder,
            item: AccountTransaction,
            view: View
        ) =  holder.onViewHolderClick(item)
    }
}
