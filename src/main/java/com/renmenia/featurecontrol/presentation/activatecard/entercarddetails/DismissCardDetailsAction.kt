/*
 * Callback for the plain activation-success modal; invoking it calls finishPrerequisites on the
 * fragment.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

internal class DismissCardDetailsAction(private val fragment: EnteringCardDetailsFragment) :
    () -> Unit {
    override operator fun invoke() {
        fragment.finishPrerequisites()
    }
}
