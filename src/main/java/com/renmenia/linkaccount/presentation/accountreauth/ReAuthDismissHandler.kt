/*
 * Success callback for the status update: hides progress, then shows the success dialog.
 */
package com.renmenia.linkaccount.presentation.accountreauth

class ReAuthDismissHandler(private val fragment: LinkAccountReAuthFragment)
    : (Unit) -> Unit {

    override fun invoke(unit: Unit) {
        fragment.hideProgress()
        fragment.showSuccessDialog(null)
    }
}
