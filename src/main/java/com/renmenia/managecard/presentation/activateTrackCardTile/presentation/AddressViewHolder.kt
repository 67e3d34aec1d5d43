/*
 * Binds one Card2 into a CardActionsBinding row that offers an address update. The row is reset
 * first, then gets its title from ActivateTrackCardAdapter.formatTitle. The buttons, icon and
 * subtitle appear only when isMailStatusReasonAvailable is true. Both buttons pass the same card
 * to updateAddressListener, so the owner decides what an update does.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2
import com.renmenia.managecard.databinding.CardActionsBinding
import com.renmenia.theme.model.ThemeModel

class AddressViewHolder internal constructor(
    private val binding: CardActionsBinding,
    private val theme: ThemeModel?,
    private val updateAddressListener: (Card2) -> Unit) :
    RecyclerView.ViewHolder(binding.root) {

    @Throws(Exception::class)
    fun bindAddress(item: Card2) {
        // This runs before any view is set, so the visibility choices below start from the reset
        // state and not from a card this recycled holder showed earlier.
        binding.refreshViews()
        with(binding) {
            val title = ActivateTrackCardAdapter.formatTitle(item, itemView.context)
            titleView.text = title
            // The flag is nullable, and a null value takes the else branch, so it hides the action
            // area just as false does.
            if (item.isMailStatusReasonAvailable == true) {
                secondaryButton.visibility = View.VISIBLE
                iconView.visibility = View.VISIBLE
                subtitleView.visibility = View.VISIBLE
                secondaryButton.setOnClickListener { e: View ->
                    onUpdateAddressClick(
                        item,
                        e
                    )
                }
                primaryButton.setOnClickListener { e: View ->
                    onUpdateAddressLayoutClick(
                        item,
                        e
                    )
                }
                // With isPrimaryButton, only the secondary button remains visible. Otherwise
                // primaryButton keeps whatever visibility the reset gave it, because this branch
                // never sets it to VISIBLE.
                if (item.isPrimaryButton) {
                    secondaryButton.visibility = View.VISIBLE
                    primaryButton.visibility = View.GONE
                }
            } else {
                secondaryButton.visibility = View.GONE
                primaryButton.visibility = View.GONE
                iconView.visibility = View.GONE
                subtitleView.visibility = View.GONE
            }
        }
    }

    /**
     * The clicked view is ignored, and only the bound card is forwarded.
     */
    private fun onUpdateAddressClick(item: Card2, view: View) {
        updateAddressListener(item)
    }

    /**
     * This does the same as onUpdateAddressClick, so both buttons trigger the same listener call
     * with the same card.
     */
    private fun onUpdateAddressLayoutClick(item: Card2, view: View) {
        updateAddressListener(item)
    }

    companion object
}
