/*
 * Displays a list of debit-card entries in a RecyclerView and reports taps back to the owner. Each
 * row is inflated from the card item layout and filled through TransferSummaryBinding by
 * CardViewHolder.bind, which also installs the click listener that hands the row position and item
 * to onItemClick. Lists arrive through ListAdapter.submitList, and DiffCallback decides which rows
 * change between lists.
 */
package com.renmenia.debitcardtransfer.presentation.views

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.debitcardtransfer.databinding.TransferSummaryBinding
import com.renmenia.debitcardtransfer.model.DebitCardUiItem
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.theme.model.ThemeModel

class DebitCardTransferSelectCardAdapter(
    val theme: ThemeModel,
    val onItemClick: ((Int, DebitCardUiItem) -> Unit)?
) : ListAdapter<DebitCardUiItem, DebitCardTransferSelectCardAdapter.CardViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        // getItem reads from the list most recently given to submitList.
        holder.bind(position, getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        // Every row uses the same layout, so viewType is ignored.
        return CardViewHolder(theme, parent, onItemClick)
    }

    class CardViewHolder(
        val theme: ThemeModel,
        parent: ViewGroup,
        private val onItemClick: ((Int, DebitCardUiItem) -> Unit)?
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(ResourceIdsMain.gd_sdk_debitcardtransfer_item_card, parent, false)
    ) {
        val binding: TransferSummaryBinding = TransferSummaryBinding.bind(itemView)

        fun bind(position: Int, item: DebitCardUiItem) {
            binding.setThemeModel(theme)
            binding.setStatusCode(item.icon)
            binding.setSubtitle(item.name)
            binding.setTitle(item.nameSuffix)
            binding.setIconVisible(item.isSelected)
            binding.setLabel(item.nameTextColor)

            // The position captured here is the one at bind time; because the handler is called
            // with a safe call, a null onItemClick leaves rows inert.
            binding.root.setOnClickListener { onItemClick?.invoke(position, item) }
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<DebitCardUiItem>() {
        /**
         * Both checks compare with equals, so an item whose fields change is treated as one
         * removed and one inserted, not as an in-place update.
         */
        override fun areItemsTheSame(oldItem: DebitCardUiItem, newItem: DebitCardUiItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: DebitCardUiItem,
            newItem: DebitCardUiItem
        ): Boolean {
            return oldItem == newItem
        }

    }

}
