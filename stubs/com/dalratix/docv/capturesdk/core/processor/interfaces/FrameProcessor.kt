// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.core.processor.interfaces

import android.graphics.Bitmap
import com.dalratix.docv.capturesdk.core.pipeline.model.CaptureType
import com.dalratix.docv.capturesdk.core.processor.model.ProcessOutput

interface FrameProcessor {
    fun process(bitmap: Bitmap, captureType: CaptureType): ProcessOutput

    fun release()
}
