/*
 * Passes each received view event straight on to the fragment's detail view model.
 */
package com.renmenia.vault.presentation.detail

class ForwardEventsCollector(private val fragment: VaultDetailFragment) {

    suspend operator fun invoke(it: VaultDetailViewEvent) {
        fragment.detailViewModel().onEvent(it)
    }

}
