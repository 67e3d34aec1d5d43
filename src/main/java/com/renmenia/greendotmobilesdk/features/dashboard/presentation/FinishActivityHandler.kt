package com.renmenia.greendotmobilesdk.features.dashboard.presentation

class FinishActivityHandler(
    private val fragment: DashboardFragment
) : Function1<Unit, Unit> {
    /**
     * Hides progress first, then finishes the host activity. The argument is ignored.
     */
    override fun invoke(unit: Unit) {
        fragment.hideProgress()
        fragment.requireActivity().finish()
    }

}
