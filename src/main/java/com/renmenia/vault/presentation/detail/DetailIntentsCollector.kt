/*
 * Turns clicks on the detail screen's action button and image into view events sent through a
 * producer channel, then suspends until that channel closes. The listeners are set when invoked
 * and cleared in awaitClose, so it must run inside a producer scope that stays open for as long as
 * the events are wanted.
 */
package com.renmenia.vault.presentation.detail

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class DetailIntentsCollector(private val fragment: VaultDetailFragment) {

    suspend operator fun invoke(collector: ProducerScope<VaultDetailViewEvent>) {
        fragment.binding.actionButton.setOnClickListener { onContentClick(fragment, collector, it) }
        fragment.binding.image.setOnClickListener { onDeleteClick(collector, it) }
        // Detach the click listeners once the channel is closed.
        collector.awaitClose {
            fragment.binding.actionButton.setOnClickListener(null)
            fragment.binding.image.setOnClickListener(null)
        }
    }

    private fun onContentClick(
        fragment: VaultDetailFragment,
        collector: ProducerScope<VaultDetailViewEvent>,
        view: View
    ) {
        // The enrolled flag is set before the dismiss event is sent, so it is already true when
        // the event reaches its handler.
        fragment.savingsViewModel.value.isEnrolled = true
        // trySend does not suspend, so a click after the channel has closed is dropped without an
        // error.
        collector.trySend(VaultDetailViewEvent.DismissEvent)
    }

    private fun onDeleteClick(collector: ProducerScope<VaultDetailViewEvent>, view: View) {
        collector.trySend(VaultDetailViewEvent.RetryEvent)
    }
}
