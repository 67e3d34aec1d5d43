/*
 * Runs ML Kit object detection once on a bitmap and reports the first detected object's bounding
 * box through a callback. The box is mapped into the coordinates of a target area that the bitmap
 * fills by centre-cropping. The callback receives null when nothing is found or detection fails,
 * and the detector client is closed once the task completes.
 */
package com.renmenia.verification.utils

import android.graphics.Bitmap
import android.graphics.Rect
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.objects.DetectedObject
import com.google.mlkit.vision.objects.ObjectDetection
import com.google.mlkit.vision.objects.defaults.ObjectDetectorOptions

class ObjectDetector {

    fun detectObjects(source: Bitmap, targetWidth: Int, targetHeight: Int, onDetectResultCallback: (Rect?) -> Unit) {

        // Taking the larger ratio makes the scaled bitmap cover the target. For example, a
        // 1000x500 source in a 400x400 target gives scale 0.8, a size of 800x400, offsetX 200 and
        // offsetY 0, so a box edge at x=500 maps to 200.
        val scale = (targetWidth.toFloat() / source.width).coerceAtLeast(targetHeight.toFloat() / source.height)
        val offsetX = (scale * source.width - targetWidth) / 2
        val offsetY = (scale * source.height - targetHeight) / 2

        val options =
            ObjectDetectorOptions.Builder()
                .setDetectorMode(ObjectDetectorOptions.SINGLE_IMAGE_MODE)
                .build()
        val objectDetector = ObjectDetection.getClient(options)
        val image = InputImage.fromBitmap(source, 0)
        val result = objectDetector.process(image)
        result.addOnSuccessListener { detectedObject: List<DetectedObject> ->
            if (detectedObject.isNotEmpty()) {
                // Only the first object is used, and its Rect is changed in place before it is
                // passed on.
                val rect = detectedObject[0].boundingBox
                rect.apply {
                    left = (rect.left * scale - offsetX).toInt()
                    top = (rect.top * scale - offsetY).toInt()
                    right = (rect.right * scale - offsetX).toInt()
                    bottom = (rect.bottom * scale - offsetY).toInt()
                }
                onDetectResultCallback(rect)
            } else {
                onDetectResultCallback(null)
            }
        }.addOnFailureListener { e: Exception ->
            onDetectResultCallback(null)
        }.addOnCompleteListener { objectDetector.close() }
    }

}
