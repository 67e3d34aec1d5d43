/*
 * Paging adapter for the vault detail list, which mixes header rows (vault name, saved amount,
 * goal progress, due date) with transaction rows. getItemViewType picks a layout id from the
 * item's type, onCreateViewHolder inflates the matching binding and holder for that id, and
 * onBindViewHolder fills the binding according to the holder's class. Both row kinds use the theme
 * given at construction, and items are diffed by full equality.
 */
package com.renmenia.vault.presentation.detail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonui.databinding.TransactionDefaultRowBinding
import com.renmenia.core.data.toMoney
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.commonui.components.textView.bindTextColor
import com.renmenia.vault.databinding.ProgressItemBinding

class VaultDetailAdapter(private val theme: ThemeModel) :
    PagingDataAdapter<DetailUi, RecyclerView.ViewHolder>(DiffCallback()) {

    // The header item uses the progress layout, every other item the transaction layout.
    override fun getItemViewType(position: Int): Int =
        if (peek(position) is DetailUi.HeaderUi)
            /**
             * peek reads the item without triggering a page load, and a null placeholder is not a
             * HeaderUi, so it gets the transaction type; the layout id doubles as the view type
             * value that onCreateViewHolder compares against.
             */
            ResourceIdsMain.vault_detail_header
        else
            ResourceIdsMain.vault_detail_transaction

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatch is by holder class, not item type; each branch re-checks the item's type and
        // binds nothing when it does not match, for example on a null placeholder.
        when (holder) {
            is ItemViewHolder -> {
                // Unlike peek, getItem tells the paging library that this position was accessed,
                // which can start loading more pages; it may return null when placeholders are
                // enabled.
                val item = getItem(position)
                // The theme is set before the header check, so even a holder whose item is not a
                // header receives it.
                holder.binding.setTheme(theme)
                if (item is DetailUi.HeaderUi) {
                    with(holder.binding) {
                        labelText.text = item.vaultName
                        titleText.text = item.vaultSaving.toMoney().toString()
                        iconView.setImageResource(item.iconRes)
                        with(subtitleText) {
                            // The subtitle and the progress container are hidden or shown together
                            // by the same goal-progress flag.
                            isGone = !item.isShowGoalProcess
                        }
                        with(rootLayout) {
                            isGone = !item.isShowGoalProcess
                        }
                        with(percentText) {
                            // When the goal compares greater than the savings (goal 500, saved
                            // 200) the in-progress text is chosen; an equal or larger saving (500
                            // or 600) selects the reached text.
                            text =
                                root.context.getString(
                                    if (item.goalAmount.toMoney().compareAmount(item.vaultSaving.toMoney()) > 0)
                                        StringRes.vault_goal_in_progress
                                    else
                                        StringRes.vault_goal_reached
                                )
                            // Inside with(percentText) this name resolves to the binding's
                            // progressView, which receives the raw saving and goal values rather
                            // than the money-converted ones.
                            progressView.setProgress(
                                item.vaultSaving, item.goalAmount
                            )
                        }
                        detailText.text = item.goalAmount.toMoney().toString()
                        // The status and amount views share the due-date flag; the status text is
                        // still assigned while hidden, so showing it later needs no rebind.
                        statusText.isGone = !item.isShowDueData
                        amountText.isGone = !item.isShowDueData
                        statusText.text = item.goalDueDate
                        // An overdue goal colors its due date with the theme's error text color;
                        // otherwise the normal text color is used.
                        bindTextColor(
                            statusText,
                            if (item.isDue) theme.errorTextColor else theme.textColor
                        )
                        // Applies the pending binding values immediately, so a recycled row shows
                        // its new data before it is drawn rather than on the next frame.
                        executePendingBindings()
                    }
                }
            }

            else -> {
                // onCreateViewHolder only creates two holder types, so any holder that is not an
                // ItemViewHolder is a ContentViewHolder here.
                holder as ContentViewHolder
                val item = getItem(position)
                if (item is DetailUi.ItemUi) {
                    // The transaction row binding receives the theme through its model variable.
                    holder.binding.setModel(theme)
                    with(holder.binding) {
                        setCount(item.icon)
                        setHint(item.transactionAmount)
                        // Empty and error rows reuse the transaction layout with a fixed message
                        // in place of the name; empty is checked first, so an item flagged as both
                        // shows the empty text.
                        setDetail(
                            when {
                                item.isEmptyUi -> root.context.getString(StringRes.vault_transactions_empty)
                                item.isErrorUi -> root.context.getString(StringRes.vault_transactions_error)
                                else -> item.transactionName
                            }
                        )
                        setLabel(item.transactionDate)
                        setHint(item.transactionAmount)
                        setCaption(item.amountColor)
                        // The row's card: its corners are rounded only where the list's card begins or ends.
                        ThemeBindingAdapters.bindBackgroundShadow(
                            rootLayout,
                            theme,
                            null,
                            !item.hasTopCorner,
                            !item.hasBottomCorner
                        )
                        executePendingBindings()
                    }
                }
            }
        }
    }

    /**
     * Maps the view type from getItemViewType back to a layout: only the header id gets the
     * progress layout, and any other value gets the transaction row.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == ResourceIdsMain.vault_detail_header) {
        val binding = ProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent)
        ItemViewHolder(parent, binding)
    } else {
        val binding = TransactionDefaultRowBinding.inflate(LayoutInflater.from(parent.context), parent)
        ContentViewHolder(parent, binding)
    }

    /**
     * Identity and contents are both full equality, so any changed field makes DiffUtil treat the
     * row as removed and a new one inserted rather than updated in place.
     */
    class DiffCallback : DiffUtil.ItemCallback<DetailUi>() {
        override fun areItemsTheSame(oldItem: DetailUi, newItem: DetailUi): Boolean =
            oldItem == newItem

        override fun areContentsTheSame(oldItem: DetailUi, newItem: DetailUi): Boolean =
            oldItem == newItem
    }

    /**
     * Holder for header rows, exposing the progress-layout binding that onBindViewHolder fills.
     */
    class ItemViewHolder(parent: ViewGroup, val binding: ProgressItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * Holder for transaction, empty and error rows, exposing the shared row binding.
     */
    class ContentViewHolder(parent: ViewGroup, val binding: TransactionDefaultRowBinding) :
        RecyclerView.ViewHolder(binding.root)
}
