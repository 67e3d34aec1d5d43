/*
 * Shows a list of BankTransferAccountItem rows in a RecyclerView, each drawn through a
 * ThemeSummaryBaseBinding with the shared theme. Lists given to the adapter are diffed by
 * ItemDiffCallback. onCreateViewHolder inflates one layout per row and passes the optional click
 * callback to the holder. onBindViewHolder hands the row's position and item to bind, which sets
 * the displayed values and wires the click.
 */
package com.renmenia.banktransfer.presentation.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.banktransfer.databinding.ThemeSummaryBaseBinding
import com.renmenia.banktransfer.model.BankTransferAccountItem
import com.renmenia.theme.model.ThemeModel

internal class TransferItemAdapter(
    val theme: ThemeModel,
    val clickListener: ((position: Int, item: BankTransferAccountItem) -> Unit)? = null
) : ListAdapter<BankTransferAccountItem,
        TransferItemAdapter.ItemViewHolder>(ItemDiffCallback()) {


    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(theme, parent, clickListener)
    }

    /**
     * Both checks use equals, so any changed field makes DiffUtil treat the row as a different
     * item and remove and insert it rather than update it in place.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<BankTransferAccountItem>() {

        override fun areItemsTheSame(
            oldItem: BankTransferAccountItem,
            newItem: BankTransferAccountItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: BankTransferAccountItem,
            newItem: BankTransferAccountItem
        ): Boolean = oldItem == newItem
    }

    /**
     * Inflates the item layout without attaching it to parent, because RecyclerView attaches rows
     * itself.
     */
    class ItemViewHolder(
        private val theme: ThemeModel,
        parent: ViewGroup,
        private val clickListener: ((position: Int, item: BankTransferAccountItem) -> Unit)? = null
    ) :
        RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(com.renmenia.greendotmobilesdk.R.layout.gd_sdk_banktransfer_item_account, parent, false)
        ) {
        private val binding = ThemeSummaryBaseBinding.bind(itemView)


        /**
         * Sets these binding values and replaces the click listener on every call, so a recycled
         * holder does not keep them from its previous item.
         */
        fun bind(position: Int, item: BankTransferAccountItem) {
            binding.setTheme(theme)
            binding.setBadgeCount(item.icon)
            binding.setSubtitle(item.name)
            binding.setLabel(item.nameSuffix)
            binding.setDescription(item.subContent)
            binding.setVisible(item.isSelected)
            binding.setCaption(item.nameTextColor)
            binding.root.setOnClickListener { onItemClick(this, position, item, it) }
        }

        private fun onItemClick(
            childHolder: ItemViewHolder,
            position: Int,
            item: BankTransferAccountItem,
            v: View
        ) {
            // Does nothing when the adapter was built without a click callback.
            childHolder.clickListener?.invoke(position, item)
        }
    }
}
