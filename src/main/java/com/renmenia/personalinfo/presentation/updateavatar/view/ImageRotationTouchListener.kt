/*
 * Adds two-finger rotation to a PhotoView zoom/pan attacher, and every event still reaches the
 * parent's handling. On each two-pointer event it computes the angle of the line between the
 * fingers. lastAngle keeps the previous angle, and on a move the difference rotates the image
 * view. Jumps larger than 45 degrees are replaced with a fixed 5-degree step.
 */
package com.renmenia.personalinfo.presentation.updateavatar.view

import android.view.MotionEvent
import android.view.View
import android.view.animation.BounceInterpolator
import android.widget.ImageView
import com.github.chrisbanes.photoview.PhotoViewAttacher
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan

class ImageRotationTouchListener(private val imageView: ImageView) :
    PhotoViewAttacher(imageView) {

    private var lastAngle = 0f
    private var currentRotation = 0f

    override fun onTouch(
        v: View,
        ev: MotionEvent
    ): Boolean {
        // Events without exactly two pointers get only the parent's zoom and pan handling.
        if (ev.pointerCount != 2) {
            return super.onTouch(v, ev)
        }
        val xDiff = ev.getX(0) - ev.getX(1)
        val yDiff = ev.getY(0) - ev.getY(1)
        // atan of the slope limits the angle to -90..90 degrees. When both pointers share an x,
        // the division gives infinity and atan returns ±π/2.
        val deltaTan: Double = atan((yDiff / xDiff).toDouble())
        val angle = (deltaTan.toFloat() * 180 / Math.PI).toFloat()
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> lastAngle = angle
            MotionEvent.ACTION_POINTER_DOWN -> lastAngle = angle
            MotionEvent.ACTION_MOVE -> {
                val rotation = roundToTwoDecimals(angle - lastAngle)
                // When the finger line passes vertical, atan wraps around, e.g. lastAngle 88 and
                // angle -88 give -176. That lands in the branch below and rotates by +5 instead.
                if (rotation > 45) {
                    rotateImage(-5f).also {
                        lastAngle = angle
                    }
                } else if (rotation < -45) {
                    rotateImage(5f).also {
                        lastAngle = angle
                    }
                } else {
                    rotateImage(rotation).also {
                        lastAngle = angle
                    }
                }

            }
            MotionEvent.ACTION_UP -> imageView.performClick()
            MotionEvent.ACTION_POINTER_UP -> lastAngle = angle
            MotionEvent.ACTION_CANCEL -> lastAngle = angle
        }
        return super.onTouch(v, ev)
    }

    private fun rotateImage(degrees: Float) {
        // currentRotation holds only the last step. A step that nearly cancels it, e.g. 3.0
        // followed by -3.0, is recorded but not animated.
        if (abs(currentRotation + degrees) <= 0.1f) {
            currentRotation = degrees
        } else {
            currentRotation = degrees
            // rotationBy adds to the current rotation, and a zero duration applies it at once.
            imageView.animate().rotationBy(degrees)
                .setDuration(0)
                .setInterpolator(BounceInterpolator())
                .start()
        }
    }

    private fun roundToTwoDecimals(value: Float): Float {
        // Locale.US keeps '.' as the decimal separator so toFloat can parse it back, e.g. 12.3456
        // becomes "12.35" and then 12.35.
        val format = String.format(Locale.US, "%.${2}f", value)
        return format.toFloat()
    }
}
