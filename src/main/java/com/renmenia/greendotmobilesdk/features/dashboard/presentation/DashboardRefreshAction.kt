/*
 * Zero-argument action that refreshes the given dashboard fragment when invoked.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

class DashboardRefreshAction(
    private val dashboardFragment: DashboardFragment,
) : () -> Unit by {
    dashboardFragment.refresh()
}
