/*
 * Routes the adapter's load states to FAQSearchLoadStatesCollector, abandoning the handling of one
 * state once a newer state arrives.
 */
package com.renmenia.help.presentation

import kotlinx.coroutines.flow.collectLatest

internal class FAQSearchObserveLoadStatesJob(
    private val fragment: FAQSearchFragment,
) {
    suspend fun run() {
        fragment.adapter.loadStateFlow.collectLatest(FAQSearchLoadStatesCollector(fragment)::emit)
    }
}
