/*
 * Connects button clicks to a flow producer. Each click reads the form input, keeps only its
 * digits and sends an Enroll intent. The listener stays in place until the producer's channel
 * closes.
 */
package com.renmenia.vault.presentation.enroll

import android.view.View
import com.renmenia.core.extentions.digitsOrEmpty
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal object ContinueClickCollector {
    private fun onContinueClick(
        channel: ProducerScope<VaultVerifyInformationIntent>,
        fragment: VaultVerifyInformationFragment, view: View,
    ) {
        val ssnDigits = fragment.binding.formInput.text.digitsOrEmpty()
        // trySend never suspends. If the channel cannot take the value, the intent is dropped
        // rather than blocking the click handler.
        channel.trySend(VaultVerifyInformationIntent.Enroll(ssn = ssnDigits))
    }

    suspend fun collect(
        channel: ProducerScope<VaultVerifyInformationIntent>,
        fragment: VaultVerifyInformationFragment,
    ) {
        fragment.binding.backButton.setOnClickListener { view ->
            onContinueClick(channel, fragment, view)
        }

        // Suspends until the flow is cancelled, then removes the listener so later clicks send
        // nothing.
        channel.awaitClose { fragment.binding.backButton.setOnClickListener(null) }
    }
}
