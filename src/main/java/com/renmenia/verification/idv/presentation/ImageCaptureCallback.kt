/*
 * Takes a CameraX in-memory capture, converts it to a Bitmap through the fragment's view model,
 * then saves it and hands it to the fragment; a null Bitmap does nothing more.
 */
package com.renmenia.verification.idv.presentation

import android.graphics.Bitmap
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy

class ImageCaptureCallback(private val fragment: IDVTakePictureFragment) : ImageCapture.OnImageCapturedCallback() {
    override fun onCaptureSuccess(image: ImageProxy) {
        // use closes the ImageProxy after the block, even if the conversion throws.
        image.use {
            val bmp: Bitmap? =  fragment.viewModel.toBitmap(it)
            bmp?.let {
                fragment.saveImage(bmp)
                fragment.handleCapturedBitmap(bmp)
            }
        }
    }

    override fun onError(exception: ImageCaptureException) {
        super.onError(exception)
    }
}
