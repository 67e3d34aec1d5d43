/*
 * Singleton no-argument callback that does nothing, for places that require a callback.
 */
package com.renmenia.managecard.presentation.dashboard

object EmptyDashboardAction : () -> Unit {
    override fun invoke() {
    }
}
