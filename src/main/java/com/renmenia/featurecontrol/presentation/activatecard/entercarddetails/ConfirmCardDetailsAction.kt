/*
 * Callback for confirming the activation error modal; it only calls the fragment's
 * finishPrerequisites.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal class ConfirmCardDetailsAction(private val fragment: EnteringCardDetailsFragment) :
    () -> Unit {
    override operator fun invoke() {
        fragment.finishPrerequisites()
    }
}
