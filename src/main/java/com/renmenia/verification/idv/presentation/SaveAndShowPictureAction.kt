package com.renmenia.verification.idv.presentation

import android.graphics.Bitmap

class SaveAndShowPictureAction(private val fragment: IDVTakePictureFragment, private val bitmap: Bitmap) {

    /**
     * Passes true and the bitmap given at construction to showPicture.
     */
    suspend operator fun invoke() {
        fragment.showPicture(true, bitmap)
    }

}
