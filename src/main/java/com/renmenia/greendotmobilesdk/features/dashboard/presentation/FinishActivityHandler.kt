/*
 * Ends the dashboard by hiding progress and finishing the host activity, whatever value it
 * receives.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.presentation

class FinishActivityHandler(
    private val fragment: DashboardFragment
) : Function1<Any?, Unit> {
    override fun invoke(unit: Any?) {
        fragment.hideProgress()
        fragment.requireActivity().finish()
    }

}
