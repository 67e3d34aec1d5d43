/*
 * Binds one account transaction to a row. The theme model goes into the data binding, and when a
 * theme is present, TransactionThemes picks the icon, colors, texts and amount for the item. The
 * row's click handler and divider visibility are also set here, and the adapter decides when the
 * divider shows.
 */
package com.renmenia.dda.presentation.transactions.adapter

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.account.AccountTransaction
import com.renmenia.dda.databinding.ProfileHeaderBinding
import com.renmenia.dda.utils.TransactionThemes
import com.renmenia.theme.model.ThemeModel

internal class TransactionViewHolder(
    private val binding: ProfileHeaderBinding,
    private val theme: ThemeModel?,
    private val onViewHolderClick: (AccountTransaction) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: AccountTransaction) {
        binding.model = theme
        binding.refresh()

        // With a null theme nothing below runs, so only binding.model is updated.
        theme?.let { theme: ThemeModel ->

            val themes = TransactionThemes(theme = theme)

            binding.arrowIcon.setImageResource(themes.getIconRes(item))
            binding.arrowIcon.setColorFilter(themes.getColor(item), PorterDuff.Mode.SRC_IN)

            binding.secondaryText.setTextColor(themes.getTextColor(item))
            binding.secondaryText.text = themes.getDisplayName(item)

            binding.subtitle.text = themes.getTitle(item)
            binding.subtitle.isVisible = themes.getTitle(item).isNotEmpty()

            // A null merchant name shows as empty text.
            binding.valueText.text = themes.getTheme(item).getMerchantName() ?: ""
            // The time/status line is only shown for these known statuses
            binding.valueText.isVisible = item.status
                .equals("completed", true)
                    || item.status.equals("posted", true)
                    || item.status.equals("successful", true)
                    || item.status.equals("canceled", true)
                    || item.status.equals("pending", true)
                    || item.status.equals("scheduled", true)
                    || item.status.equals("sent", true)

            // parseColor throws IllegalArgumentException if the color string can't be parsed.
            binding.label.setTextColor(Color.parseColor(themes.getBackgroundColor(item)))
            binding.label.text = themes.getTheme(item).getAmountText()

            // The listener captures this item, so rebinding replaces it with one for the new item.
            binding.container.setOnClickListener { view: View? -> onViewHolderClick(item) }
        }
    }

    /**
     * GONE is used rather than INVISIBLE, so a hidden divider takes up no space.
     */
    fun setSeparatorVisible(show: Boolean) {
        if (show) {
            binding.divider.visibility = View.VISIBLE
        } else {
            binding.divider.visibility = View.GONE
        }
    }

    companion object
}
