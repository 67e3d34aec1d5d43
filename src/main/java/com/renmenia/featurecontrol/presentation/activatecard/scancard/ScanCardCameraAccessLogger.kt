/*
 * Records the ManageCard_CameraAccess analytics event through the fragment's tracker each time it
 * is invoked.
 */
package com.renmenia.featurecontrol.presentation.activatecard.scancard

class ScanCardCameraAccessLogger(private val fragment: ScanCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.analyticsTracker.trackEvent("ManageCard_CameraAccess")
    }
}
