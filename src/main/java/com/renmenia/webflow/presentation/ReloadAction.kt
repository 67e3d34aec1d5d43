/*
 * Reloads the fragment's page when invoked, serving as a dialog retry.
 */
package com.renmenia.webflow.presentation

class ReloadAction(private val fragment: WebFlowFragment) : () -> Unit {
    override fun invoke() {
        fragment.reload()
    }
}
