/*
 * Modal callback that calls finishPrerequisites on the fragment, ending the card-details flow.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal class CancelCardDetailsAction(private val fragment: EnteringCardDetailsFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.finishPrerequisites()
    }
}
