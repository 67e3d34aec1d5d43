/*
 * Callback that triggers the hosting activity's back navigation when invoked.
 */
package com.renmenia.managecard.presentation.trackcard

class BackPressAction(
    private val fragment: TrackCardFragment
) : () -> Unit {

    override fun invoke() {
        fragment.requireActivity().onBackPressed()
    }
}
