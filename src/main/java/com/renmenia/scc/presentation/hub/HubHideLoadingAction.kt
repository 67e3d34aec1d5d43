/*
 * No-argument action that hides the hub fragment's progress indicator.
 */
package com.renmenia.scc.presentation.hub

internal class HubHideLoadingAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        fragment.hideProgress()
    }
}
