/*
 * Callback that asks the hub fragment's view model to reload the statement.
 */
package com.renmenia.scc.presentation.hub

internal class RefreshAction(
    val fragment: SCCHubFragment
) : ()->Unit {
    override fun invoke() {
        this.fragment.viewModel.loadStatement()
    }
}
