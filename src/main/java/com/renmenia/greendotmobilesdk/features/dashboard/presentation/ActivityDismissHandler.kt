/*
 * Callable that hides the host activity's progress bar, doing nothing when the fragment's activity
 * is absent or is not a GDSdkActivity.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

import com.renmenia.greendotmobilesdk.features.entry.presentation.GDSdkActivity

class ActivityDismissHandler(
    private val fragment: DashboardFragment
) : () -> Unit {
    override fun invoke() {
        (fragment.activity as? GDSdkActivity)?.hideProgressBar()
    }
}
