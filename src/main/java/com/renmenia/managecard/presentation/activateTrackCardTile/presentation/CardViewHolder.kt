/*
 * Holds a CardTitleBinding row. It has no bind method, and binding is internal, so code in the
 * same module fills the views directly.
 */
package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

import androidx.recyclerview.widget.RecyclerView
import com.renmenia.managecard.databinding.CardTitleBinding
import com.renmenia.theme.model.ThemeModel

class CardViewHolder internal constructor(

    internal val binding: CardTitleBinding,

    private val theme: ThemeModel?
) :
    RecyclerView.ViewHolder(binding.root) {
    companion object
}
