// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.feature.scanner.presentation.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The scanner screen's state: the latest analysis image. */
class ScannerViewModel : ViewModel() {
    private val analysisImage = MutableLiveData<Bitmap>()
    val analysis: LiveData<Bitmap> get() = analysisImage

    fun updateAnalysisImage(bitmap: Bitmap) {
        analysisImage.postValue(bitmap)
    }
}
