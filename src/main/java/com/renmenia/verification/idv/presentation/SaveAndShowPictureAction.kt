package com.renmenia.verification.idv.presentation

import android.graphics.Bitmap

class SaveAndShowPictureAction(private val fragment: IDVTakePictureFragment, private val bitmap: Bitmap) {

    /**
     * Passes true and the bitmap given at construction to setPreviewState.
     */
    suspend operator fun invoke() {
        fragment.setPreviewState(true, bitmap)
    }

}
