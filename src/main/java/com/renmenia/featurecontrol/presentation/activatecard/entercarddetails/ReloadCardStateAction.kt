/*
 * Callback for the SCC success modal that only calls finishPrerequisites on the fragment.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal class ReloadCardStateAction(private val fragment: EnteringCardDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.finishPrerequisites()
    }
}
