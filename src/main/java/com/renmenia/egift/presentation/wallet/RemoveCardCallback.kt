/*
 * Success handler used by StateCallback: it flags a wallet refresh to the parent, removes the
 * selected card's view and item, renumbers the rest, then updates empty state, counts and
 * progress.
 */
package com.renmenia.egift.presentation.wallet

import android.view.ViewGroup
import androidx.core.os.bundleOf

class RemoveCardCallback(private val fragment: EGiftRewardsWalletItemFragment) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        // The refresh flag is skipped when the fragment has no parent fragment.
        fragment.parentFragment?.parentFragmentManager?.setFragmentResult(
            "intent_key_rewards_wallet_refresh",
            bundleOf(
                "intent_key_rewards_wallet_need_refresh" to true
            )
        )
        fragment.selectedPosition?.let { position ->
            var pos: Int? = null

            // The scan never stops early, so if two items share the position, the last match wins.
            for (i in 0 until fragment.displayItems.size) {
                if (fragment.displayItems[i].position == position) {
                    pos = i
                }
            }
            // cardViews and displayItems share indexes, so both drop the same entry before the
            // remaining ones are renumbered from 0.
            pos?.let { dirtyIndex ->
                val container = fragment.cardViews[dirtyIndex].parent as ViewGroup
                container.removeView(fragment.cardViews[dirtyIndex])
                fragment.rewardsItemActionListener.onEgiftSelected(fragment.displayItems[dirtyIndex].egift)
                fragment.cardViews.removeAt(dirtyIndex)
                fragment.displayItems.removeAt(dirtyIndex)
                for (i in 0 until fragment.cardViews.size) {
                    fragment.cardViews[i].setViewTag(i)
                    fragment.displayItems[i].position = i
                }
                // Selects the card before the removed one, so removing index 0 passes -1.
                fragment.reselectAt(dirtyIndex - 1)
            }
            // Cleared whether or not any item matched.
            fragment.selectedPosition = null
        }

        fragment.updateEmptyState()
        fragment.updateCounts()

        fragment.hideProgress()
    }
}
