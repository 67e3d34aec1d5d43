/*
 * Shows a list of frequency options as themed rows, each with its title and a check icon only when
 * selected. ListAdapter diffs each submitted list with PaymentItemDiffCallback and creates a
 * PaymentItemViewHolder per visible row. It then rebinds the row through onBindViewHolder, which
 * applies the theme and passes row clicks to the optional onItemClick callback.
 */
package com.renmenia.billpay.presentation.payment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.billpay.databinding.BillPayItemBinding
import com.renmenia.billpay.presentation.payment.model.FrequencyItemModel
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel

/**
 * Every holder gets the same theme and click callback, and both are fixed for the adapter's
 * lifetime.
 */
internal class PaymentMethodAdapter(
    private val theme: ThemeModel,
    private val onItemClick: ((FrequencyItemModel) -> Unit)?
) : ListAdapter<FrequencyItemModel, PaymentMethodAdapter.PaymentItemViewHolder>(PaymentMethodAdapter.PaymentItemDiffCallback()){

    override fun onBindViewHolder(holder: PaymentItemViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentItemViewHolder =
        PaymentItemViewHolder(theme, parent, onItemClick)

    class PaymentItemViewHolder(
        private val theme: ThemeModel,
        parent: ViewGroup,
        val onItemClick: ((FrequencyItemModel) -> Unit)?
    ) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.gd_sdk_bill_pay_frequency_item_layout,
            parent,
            false
        )
    ) {

        private val binding = BillPayItemBinding.bind(itemView)

        fun bind(item: FrequencyItemModel) {
            binding.setItem(theme)
            binding.labelView.text = item.title
            // Visibility is set on every bind, so a recycled row does not keep the icon from a
            // previously selected option.
            binding.iconView.isVisible = item.isSelected

            // The listener captures this bind's item and is replaced on each rebind; when the
            // callback is null, a click does nothing.
            binding.root.setOnClickListener {
                onItemClick?.invoke(item)
            }
        }
    }

    class PaymentItemDiffCallback : DiffUtil.ItemCallback<FrequencyItemModel>() {
        /**
         * Identity is full equality, so an item whose selection flips counts as a different item
         * and is replaced rather than updated in place.
         */
        override fun areItemsTheSame(oldItem: FrequencyItemModel, newItem: FrequencyItemModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: FrequencyItemModel, newItem: FrequencyItemModel): Boolean {
            return oldItem == newItem
        }
    }
}
