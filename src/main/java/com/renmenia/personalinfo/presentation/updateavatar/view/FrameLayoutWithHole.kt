/*
 * Dims the whole view with a translucent black mask and leaves a clear circle in the middle.
 * initialize builds a mask bitmap the size of the display, plus a paint that erases pixels.
 * onMeasure works out a fallback radius from the measured size. Each onDraw resets the mask, fills
 * it with the overlay colour, cuts out the circle and copies the mask onto the canvas at the
 * origin.
 */
package com.renmenia.personalinfo.presentation.updateavatar.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.graphics.ColorUtils

class FrameLayoutWithHole(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private var maskBitmap: Bitmap? = null
    private var maskCanvas: Canvas? = null
    private var clearPaint: Paint? = null
    private var overlayColor = 0
    private var holeRadius = 0f
    private var density = 0f

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                     Init                                                   //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    init {
        initialize()
    }

    private fun initialize() {
        // ViewGroups skip onDraw by default; without this call the mask would never be painted.
        setWillNotDraw(false)
        val context : Context = context ?: return

        density = context.resources.displayMetrics.density

        val size = Point()
        // The mask is sized to the display in pixels, not to the view, so it covers only the area
        // from the view's origin to the display's width and height.
        size.x = context.resources.displayMetrics.widthPixels
        size.y = context.resources.displayMetrics.heightPixels

        // An alpha of 55 out of 255 on black gives roughly 22% opaque black.
        overlayColor = ColorUtils.setAlphaComponent(0xFF000000.toInt(), 55)
        maskBitmap = Bitmap.createBitmap(
            size.x,
            size.y,
            Bitmap.Config.ARGB_8888
        )
        maskCanvas = Canvas(maskBitmap!!)
        clearPaint = Paint().apply {
            this.color = -0x1
        }
        // CLEAR mode makes every pixel the circle touches fully transparent, whatever colour the
        // paint has.
        clearPaint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        clearPaint?.flags = Paint.ANTI_ALIAS_FLAG
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                               Measurement & Layout                                         //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Half of the smaller measured side, e.g. 1080 by 1920 gives 540.
        holeRadius = (if (width < height) width else height) / 2f
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////
    //                                  Rendering                                                 //
    ////////////////////////////////////////////////////////////////////////////////////////////////

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The overlay is drawn with normal blending, so without this reset each frame would stack
        // more alpha on the previous one and the mask would keep darkening.
        maskBitmap?.eraseColor(Color.TRANSPARENT)
        maskCanvas?.drawColor(overlayColor)
        // The middle term is zero, so the result is just half the width, e.g. width 1080 gives
        // 540.
        val dimension = (width - 0f * density * 2) / 2
        // holeRadius from onMeasure is used only when the width is zero.
        val radius = if (dimension == 0f) holeRadius else dimension
        clearPaint?.let {
            maskCanvas?.drawCircle(
                width / 2f,
                height / 2f,
                radius, it
            )
        }
        maskBitmap?.let {
            canvas.drawBitmap(
                it,
                0f,
                0f,
                null
            )
        }
    }
}
