/*
 * Shows the camera permission dialog with false, where EnableCaptureAction passes true.
 */
package com.renmenia.verification.idv.presentation

import com.renmenia.verification.utils.showCameraPermissionDialog

class DalratixInstructionDisableAction(private val fragment: DalratixInstructionFragment) : () -> Unit {
    override fun invoke() {
        fragment.showCameraPermissionDialog(false)
    }
}
