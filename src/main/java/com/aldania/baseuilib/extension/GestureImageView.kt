/*
 * Moves, scales and rotates an ImageView inside a FrameLayout from touch events passed to
 * handleTouch. One finger drags it by rewriting its layout margins, and two fingers change scaleX,
 * scaleY and rotation while also moving the margins. ACTION_DOWN must arrive first, because it
 * captures the layout params and grab offsets that later MOVE events reuse. The mode, offsets,
 * baseline spacing and last angle carry state from one event to the next, and onTouchEvent does
 * not call handleTouch itself.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import kotlin.math.atan2
import kotlin.math.sqrt

class GestureImageView : ImageView {

    /**
     * Null until the first ACTION_DOWN, so MOVE events before that leave the margins untouched.
     */
    private var frameParams: FrameLayout.LayoutParams? = null
    /**
     * Finger distance at the last accepted scale change, used as the divisor for the next ratio.
     */
    private var startSpacing: Float = 1f
    private var scale: Float = 0f
    private var rotationDelta: Float = 0f
    private var lastAngle: Float = 0f
    private var touchX: Float = 0f
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    private val modeDrag = 1
    private val modeZoom = 2
    /**
     * 0 is idle, so MOVE events do nothing.
     */
    private var mode = 0

    companion object {
        /**
         * Needs at least two pointers. Pointer 0 at (10,10) and pointer 1 at (0,0) give
         * atan2(10,10), which is 45 degrees; results fall between -180 and 180.
         */
        fun computeAngle(event: MotionEvent): Float {
            val x1 = event.getX(0)
            val x2 = event.getX(1)

            val y1 = event.getY(0)
            val y2 = event.getY(1)

            val angle = atan2((y1 - y2).toDouble(), (x1 - x2).toDouble())
            return Math.toDegrees(angle).toFloat()
        }

        /**
         * A difference of (3,4) between the two pointers gives 5.
         */
        fun computeSpacing(event: MotionEvent): Float {
            val x = event.getX(0) - event.getX(1)
            val y = event.getY(0) - event.getY(1)
            return sqrt(((x * x) + (y * y)).toDouble()).toFloat()
        }
    }

    constructor(context: Context, attrs: AttributeSet) :
            super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) :
            super(context, attrs, defStyle)

    // One pointer drags the view via its margins; two pointers scale and rotate it.
    fun handleTouch(motionEvent: MotionEvent) {
        // ACTION_MASK strips the pointer index bits, so POINTER_DOWN and POINTER_UP match for any
        // finger.
        when (motionEvent.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                // The cast fails unless the parent supplies FrameLayout.LayoutParams.
                frameParams = layoutParams as FrameLayout.LayoutParams
                // The offset keeps the grab point fixed: rawX 300 with leftMargin 100 gives
                // offsetX 200, so a finger at 350 later sets leftMargin to 250.
                offsetX = motionEvent.rawX - frameParams!!.leftMargin
                offsetY = motionEvent.rawY - frameParams!!.topMargin
                mode = modeDrag
            }
            MotionEvent.ACTION_MOVE -> {

                if (mode == modeDrag) {
                    touchX = motionEvent.rawX
                    val touchY = motionEvent.rawY

                    frameParams?.let {
                        it.leftMargin = (touchX - offsetX).toInt()
                    }

                    frameParams?.let {
                        it.topMargin = (touchY - offsetY).toInt()
                    }

                    frameParams?.let {
                        it.rightMargin = 0
                    }

                    frameParams?.let {
                        it.bottomMargin = 0
                    }

                    frameParams?.let {
                        // The width and height read here are the layout param values, not measured
                        // sizes.
                        it.rightMargin = it.leftMargin + (1 * it.width)
                    }

                    frameParams?.let {
                        it.bottomMargin = it.topMargin + (1 * it.height)
                    }

                    // Reassigning layoutParams requests a new layout so the changed margins take
                    // effect.
                    layoutParams = frameParams

                } else if (mode == modeZoom && motionEvent.pointerCount == 2) {
                    val angle = computeAngle(motionEvent)
                    // The rotation is measured against the angle taken at the previous event.
                    rotationDelta = angle - lastAngle
                    lastAngle = angle

                    touchX = motionEvent.rawX
                    val touchY = motionEvent.rawY

                    val spacing = computeSpacing(motionEvent)

                    // Spacings of 10 or less leave the scale unchanged.
                    if (spacing > 10f) {
                        // The scale grows step by step: start 100, now 120 and scaleX 1 give 1.2;
                        // then 132 gives 1.1 × 1.2 = 1.32.
                        val spacingRatio = spacing / startSpacing
                        var currentScale = scaleX
                        val newScale = spacingRatio * currentScale
                        // When the new scale is 0.6 or less, startSpacing is kept, so the next
                        // ratio is still measured from the old baseline.
                        if (newScale > 0.6) {
                            scale = newScale
                            startSpacing = spacing
                            currentScale = scale
                            scaleX = currentScale
                            scaleY = currentScale
                        }
                    }

                    // The zero-duration animation applies the rotation step at once, so rotation
                    // adds up across events.
                    val imageViewPropertyAnimator = this.animate()
                    imageViewPropertyAnimator.rotationBy(rotationDelta)
                        .setDuration(0L)
                        .setInterpolator(LinearInterpolator())
                        .start()

                    // Left becomes touchX − offsetX + scale and top becomes touchY − offsetY +
                    // scale, with the offsets taken at ACTION_DOWN.
                    var f = scale
                    val newTop = touchY - offsetY + f
                    f += touchX - offsetX
                    frameParams?.let {
                        it.leftMargin = (f).toInt()
                    }

                    frameParams?.let {
                        it.topMargin = (newTop).toInt()
                    }

                    frameParams?.let {
                        it.rightMargin = 0
                    }

                    frameParams?.let {
                        it.bottomMargin = 0
                    }

                    frameParams?.let {
                        it.rightMargin = it.leftMargin + (5 * it.width)
                    }

                    frameParams?.let {
                        it.bottomMargin = it.topMargin + (10 * it.height)
                    }

                    layoutParams = frameParams

                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                // Zoom mode is entered only when the fingers start more than 10 apart; the angle
                // baseline is set either way.
                startSpacing = computeSpacing(motionEvent)
                if (startSpacing > 10f) {
                    mode = modeZoom
                }
                lastAngle = computeAngle(motionEvent)
            }
            // Lifting any extra finger ends both drag and zoom until the next ACTION_DOWN.
            MotionEvent.ACTION_POINTER_UP -> mode = 0
        }
    }

    override fun onDraw(canvas: Canvas) {
        // The image is drawn first, then the text over it at (100,100), with a new Paint on every
        // draw.
        super.onDraw(canvas)

        println("Painting content")

        Paint(Paint.LINEAR_TEXT_FLAG).apply {
            color = Color.TRANSPARENT
            textSize = 12f
            println("Drawing text")
            canvas.drawText("Hello World in custom view", 100f, 100f, this)
        }

    }

    /**
     * Events go straight to ImageView, so the gestures run only if a caller passes events to
     * handleTouch.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }

}
