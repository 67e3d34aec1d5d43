// Stand-in for the DocV capture SDK (com.dalratix.docv.capturesdk, not served by any registry): the parts of it
// the tree does not hold; the SDK's frame processor kept in the tree (core.processor.frame) does the work.
package com.dalratix.docv.capturesdk.core.processor.interfaces

import android.graphics.Bitmap

/** Finds a document in a 256x256 model input: [orientation confidence, then x, y, confidence of 4 corners]. */
interface Detector {
    fun detect(bitmap: Bitmap): FloatArray?

    fun release()
}
