/*
 * Shows vault landing entries in a paged RecyclerView, one circular progress card per entry. Every
 * holder inflates the same binding, and bind switches on the item type: both add-vault types show
 * only a label and a plus icon tinted with a theme color, while any other type fills name, money
 * value, icon, goal progress and due date from the item's details. The click listener is read when
 * a holder is bound, so a listener set later reaches only holders bound after that.
 * ItemDiffCallback lets paging match vault rows by name and the other rows by type.
 */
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

class VaultItemAdapter(
    private val theme: ThemeModel,
    var onItemClickListener: ((VaultLandingItemUiModel?) -> Unit)? = null
) : PagingDataAdapter<VaultLandingItemUiModel, RecyclerView.ViewHolder>(ItemDiffCallback()) {

    /**
     * getItem can return null for a placeholder while pages load. The cast holds because
     * onCreateViewHolder only ever builds ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).bind(getItem(position), onItemClickListener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CircleProgressBinding.inflate(LayoutInflater.from(parent.context), parent)
        return ItemViewHolder(binding, theme)
    }

    class ItemViewHolder(
        private val binding: CircleProgressBinding,
        private val theme: ThemeModel
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * If item is null or has no details, the else branch changes no views, so a recycled
         * holder keeps what it showed before.
         */
        fun bind(item: VaultLandingItemUiModel?, onClick: ((VaultLandingItemUiModel?) -> Unit)?) {
            binding.setModel(theme)
            when (item?.itemType) {
                VaultLandingItemUiModel.ItemType.ITEM_ADD_ENABLE -> {
                    // INVISIBLE keeps the value text's space in the layout, unlike GONE. The text
                    // is cleared so a recycled vault value does not linger.
                    binding.valueText.visibility = View.INVISIBLE
                    binding.valueText.text = ""
                    binding.progressView.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.labelText.text = binding.root.context.getString(R.string.add_vault)
                    binding.icon.setImageResource(R.drawable.ic_add)
                    ThemeBindingAdapters.bindColorFilter(binding.icon, theme.primaryColor)
                }
                // This branch matches ITEM_ADD_ENABLE except that the icon is tinted with the
                // disabled color.
                VaultLandingItemUiModel.ItemType.ITEM_ADD_DISABLE -> {
                    binding.valueText.visibility = View.INVISIBLE
                    binding.valueText.text = ""
                    binding.progressView.visibility = View.GONE
                    binding.subtitleText.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    binding.labelText.text = binding.root.context.getString(R.string.add_vault)
                    binding.icon.setImageResource(R.drawable.ic_add)
                    ThemeBindingAdapters.bindColorFilter(binding.icon, theme.disabledColor)
                }
                else -> {
                    item?.realItemUiModel?.let { details ->
                        binding.labelText.text = details.vaultName
                        binding.valueText.visibility = View.VISIBLE
                        binding.valueText.text = details.vaultSaving.toMoney().toString()
                        binding.icon.setImageResource(details.iconRes)
                        binding.progressView.visibility = if (details.isShowGoalProcess) View.VISIBLE else View.GONE
                        // The progress values are set even when the view is hidden, so the view is
                        // current if the flag later shows it.
                        binding.progressView.setProgress(details.vaultSaving, details.goalAmount)
                        // Title and subtitle share the due-date flag, so they appear and disappear
                        // together.
                        binding.subtitleText.visibility = if (details.isShowDueData) View.VISIBLE else View.GONE
                        binding.titleText.visibility = if (details.isShowDueData) View.VISIBLE else View.GONE
                        binding.subtitleText.text = details.goalDueDate
                        // A due goal gets the error color and every other goal the normal text
                        // color.
                        ThemeBindingAdapters.bindTextColor(
                            binding.subtitleText,
                            if (details.isDue) theme.errorColor else theme.textColor
                        )
                    }
                }
            }
            // The listener is reattached on every bind so that it captures this position's current
            // item and the adapter's current callback.
            binding.root.setOnClickListener { v -> onItemClicked(onClick, item, v) }
            binding.executePendingBindings()
        }

        @Suppress("UNUSED_PARAMETER")
        private fun onItemClicked(onClick: ((VaultLandingItemUiModel?) -> Unit)?, item: VaultLandingItemUiModel?, view: View) {
            onClick?.invoke(item)
        }
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<VaultLandingItemUiModel>() {
        override fun areItemsTheSame(oldItem: VaultLandingItemUiModel, newItem: VaultLandingItemUiModel): Boolean {
            // Only oldItem's type picks the rule. For example, two add-enable rows count as the
            // same item, an add-enable row and an add-disable row do not, and two vault rows match
            // only when their names are equal.
            return if (oldItem.itemType == VaultLandingItemUiModel.ItemType.ITEM_VAULT) {
                oldItem.realItemUiModel?.vaultName == newItem.realItemUiModel?.vaultName
            } else {
                oldItem.itemType == newItem.itemType
            }
        }

        /**
         * Contents are compared with the model's equals, so any changed field rebinds the row.
         */
        override fun areContentsTheSame(
            oldItem: VaultLandingItemUiModel,
            newItem: VaultLandingItemUiModel
        ) = (oldItem == newItem)
    }
}
