/*
 * Responds to any hub empty state by showing the fragment's retry dialog, without hiding progress.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.scc.presentation.hub.HubEmptyState

internal class AutoPayHubEventHandler(private val fragment: SCCAutoPayFragment) :
    (HubEmptyState) -> Unit {
    override fun invoke(it: HubEmptyState) {
        fragment.showRetryDialog()
    }
}
