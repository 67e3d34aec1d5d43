package com.renmenia.vault.presentation.landing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.core.data.toMoney
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.CircleProgressBinding

/**
 * Click handling reads onItemClickListener at bind time. A listener set later reaches only rows
 * bound after that.
 */
class VaultItemAdapter(
    private val theme: ThemeModel,
    var onItemClickListener: ((LandingItem?) -> Unit)? = null
) : PagingDataAdapter<LandingItem, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(getItem(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CircleProgressBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding, theme)
    }

    class ItemViewHolder(
        private val binding: CircleProgressBinding,
        private val theme: ThemeModel
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: LandingItem?, onClick: ((LandingItem?) -> Unit)?) {
            binding.model = theme
            when (item?.type) {
                LandingItem.Type.ITEM_ADD_ENABLE -> {
                    // Holders are recycled, so each add tile resets every view the vault branch
                    // may have shown. INVISIBLE keeps the money line's space in the layout.
                    binding.money.visibility = View.INVISIBLE
                    binding.money.text = ""
                    binding.process.visibility = View.GONE
                    binding.dueDate.visibility = View.GONE
                    binding.dueLabel.visibility = View.GONE
                    binding.labelText.text = binding.root.context.getString(R.string.add_vault)
                    binding.icon.setImageResource(R.drawable.ic_add)
                    ThemeBindingAdapters.bindColorFilter(binding.icon, theme.primaryColor)
                }
                LandingItem.Type.ITEM_ADD_DISABLE -> {
                    binding.money.visibility = View.INVISIBLE
                    binding.money.text = ""
                    binding.process.visibility = View.GONE
                    binding.dueDate.visibility = View.GONE
                    binding.dueLabel.visibility = View.GONE
                    binding.labelText.text = binding.root.context.getString(R.string.add_vault)
                    binding.icon.setImageResource(R.drawable.ic_add)
                    // This branch differs from ITEM_ADD_ENABLE only in tinting the icon with
                    // disabledColor.
                    ThemeBindingAdapters.bindColorFilter(binding.icon, theme.disabledColor)
                }
                else -> {
                    item?.details?.let { details ->
                        binding.labelText.text = details.title
                        binding.money.visibility = View.VISIBLE
                        binding.money.text = details.amount.toMoney().toString()
                        binding.icon.setImageResource(details.iconRes)
                        binding.process.visibility = if (details.inProgress) View.VISIBLE else View.GONE
                        // Progress is updated even when the bar is hidden.
                        binding.process.updateProgress(details.amount, details.progress)
                        binding.dueDate.visibility = if (details.hasDueDate) View.VISIBLE else View.GONE
                        binding.dueLabel.visibility = if (details.hasDueDate) View.VISIBLE else View.GONE
                        binding.dueDate.text = details.dueDateText
                        ThemeBindingAdapters.bindTextColor(
                            binding.dueDate,
                            if (details.isOverdue) theme.errorColor else theme.textColor
                        )
                    }
                }
            }
            // The listener is set again on every bind so that a recycled holder reports the item
            // it now shows.
            binding.root.setOnClickListener { v -> onItemClicked(onClick, item, v) }
            // Applies the theme model now rather than on the next frame, so a recycled row doesn't
            // draw with stale bindings.
            binding.executePendingBindings()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onItemClicked(onClick: ((LandingItem?) -> Unit)?, item: LandingItem?, view: View) {
            onClick?.invoke(item)
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<LandingItem>() {
        override fun areItemsTheSame(oldItem: LandingItem, newItem: LandingItem): Boolean {
            // Vault tiles are matched by title and other tiles by type. A renamed vault therefore
            // counts as a new item, not a change.
            return if (oldItem.type == LandingItem.Type.ITEM_VAULT) {
                oldItem.details?.title == newItem.details?.title
            } else {
                oldItem.type == newItem.type
            }
        }

        override fun areContentsTheSame(
            oldItem: LandingItem,
            newItem: LandingItem
        ) = (oldItem == newItem)
    }
}
