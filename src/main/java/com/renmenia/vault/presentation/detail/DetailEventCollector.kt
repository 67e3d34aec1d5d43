/*
 * Passes each view event it receives straight on to the fragment's detail view model.
 */
package com.renmenia.vault.presentation.detail

class DetailEventCollector(private val fragment: VaultDetailFragment) {

    suspend operator fun invoke(event: VaultDetailViewEvent) {
        fragment.detailViewModel().onEvent(event)
    }
}
