/*
 * Callback that records a security code info page view through the fragment's view model.
 */
package com.renmenia.featurecontrol.presentation.activatecard.entercarddetails

class SecurityCodeInfoTracker(private val fragment: EnteringCardDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.trackPageView("ManageCard_SecurityCodeInfo")
    }
}
