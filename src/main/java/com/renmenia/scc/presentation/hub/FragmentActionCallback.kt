/*
 * Opens the mobile wallet from the hub fragment each time it is invoked.
 */
package com.renmenia.scc.presentation.hub

class FragmentActionCallback(
    private val fragment: SCCHubFragment): () -> Unit {
    override fun invoke() {
        fragment.launchMobileWallet()
    }
}
