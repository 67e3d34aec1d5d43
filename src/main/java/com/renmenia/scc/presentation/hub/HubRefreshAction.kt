/*
 * Launches the mobile wallet from the hub fragment when invoked.
 */
package com.renmenia.scc.presentation.hub

internal class HubRefreshAction(private val fragment: SCCHubFragment) : () -> Unit {
    override fun invoke() {
        fragment.launchMobileWallet()
    }
}
