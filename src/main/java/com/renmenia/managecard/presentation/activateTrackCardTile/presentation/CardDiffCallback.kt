package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import androidx.recyclerview.widget.DiffUtil
import com.renmenia.commonapi.domain.model.paymentinstrument.Card2

/**
 * Identity uses reference equality, so a reloaded list of new Card2 instances diffs as all rows
 * removed and re-added.
 */
object CardDiffCallback : DiffUtil.ItemCallback<Card2>() {

    override fun areItemsTheSame(oldItem: Card2, newItem: Card2): Boolean {
        return oldItem === newItem
    }

    override fun areContentsTheSame(oldItem: Card2, newItem: Card2): Boolean {
        return oldItem == newItem
    }
}
