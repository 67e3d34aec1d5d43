/*
 * A callback that hands off to the fragment's permission-denied handling when it is invoked.
 */
package com.renmenia.featurecontrol.presentation.activatecard.scancard

class ScanCardResumeAction(private val fragment: ScanCardFragment) : () -> Unit {
    override fun invoke() {
        fragment.onPermissionDenied()
    }
}
