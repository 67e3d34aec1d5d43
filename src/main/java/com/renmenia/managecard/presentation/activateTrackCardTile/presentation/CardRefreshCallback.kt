package com.renmenia.managecard.presentation.activateTrackCardTile.presentation

/**
 * Reloads the fragment's cards only when the finished flow reports true; false does nothing.
 */
internal class CardRefreshCallback(private val fragment: ActivateTrackCardFragment) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        if (p1) {
            fragment.loadCards()
        }
    }
}
