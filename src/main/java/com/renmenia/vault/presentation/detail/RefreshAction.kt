/*
 * Callable action that, when invoked, sends BackEvent to the fragment's detail view model.
 */
package com.renmenia.vault.presentation.detail

class RefreshAction(private val fragment: VaultDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.detailViewModel().onEvent(VaultDetailViewEvent.BackEvent)
    }
}
