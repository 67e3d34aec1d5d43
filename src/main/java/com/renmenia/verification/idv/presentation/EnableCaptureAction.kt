package com.renmenia.verification.idv.presentation

import com.renmenia.verification.utils.showCameraPermissionDialog

class EnableCaptureAction(private val fragment: IDVTakePictureFragment) : () -> Unit {
    override fun invoke() {
        // Same dialog as the Dalratix screen, but in its granted form.
        fragment.showCameraPermissionDialog(true)
    }
}
