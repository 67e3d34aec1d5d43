/*
 * Callback that takes a detected rectangle and posts whether it lies fully inside the guide
 * rectangle. A null detection counts as outside, and completed is posted on each call while done
 * is false.
 */
package com.renmenia.verification.idv.logic

import android.graphics.Rect

class RectContainmentHandler(private val viewModel: ImageCaptureViewModel, private val rect: Rect): (Rect?) -> Unit {
    override fun invoke(detected: Rect?) {
        if (!viewModel.done) {
            if (detected != null) {
                val inside = rect.contains(detected)
                viewModel.outsideResult.postValue(!inside)
                viewModel.insideResult.postValue(inside)
            } else {
                viewModel.outsideResult.postValue(true)
                viewModel.insideResult.postValue(false)
            }
            viewModel.completed.postValue(true)
        }
    }
}
