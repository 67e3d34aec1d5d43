/*
 * Callback for the multiple-cards success modal; it only calls the fragment's finishPrerequisites.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal class RetryActivationAction(
    private val fragment: EnteringCardDetailsFragment
) : () -> Unit {
    override operator fun invoke() {
        fragment.finishPrerequisites()
    }
}
