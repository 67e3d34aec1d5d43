/*
 * Paints a translucent overlay with a transparent circular hole as this layout's own drawing. The
 * init block reads color, radius and center from styled attributes and scales dp to pixels. It
 * also allocates one screen-sized bitmap, its canvas and a CLEAR-mode paint, which onDraw reuses
 * on every frame. onMeasure computes maxRadius, which onDraw adopts when no radius was given.
 */
package com.aldania.core.features.settings.personalinfo.comp

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import com.aldania.go2bank.R

class FrameLayoutWithHole(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var maxRadius = 0f
    private var overlayColor = 0
    private var currentRadius = 0f
    private var holeCenterX = 0f
    private var holeCenterY = 0f
    private var density = 0f
    private var overlayBitmap: Bitmap? = null
    private var overlayCanvas: Canvas? = null
    private var clearPaint: Paint? = null

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FrameLayoutWithHole)
        // Attribute indices 0 to 3 follow the styleable's order; -1 marks an unset color and is
        // swapped for the default below.
        overlayColor = ta.getColor(0, -1)
        currentRadius = ta.getFloat(1, 0f)
        holeCenterX = ta.getFloat(2, 0f)
        holeCenterY = ta.getFloat(3, 0f)
        // ViewGroups skip onDraw by default; without this the overlay would never be painted.
        this.setWillNotDraw(false)
        density = context.resources.displayMetrics.density
        var disPlaySize = Point()
        disPlaySize.x = context.resources.displayMetrics.widthPixels.toInt()
        disPlaySize.y = context.resources.displayMetrics.heightPixels.toInt()
        // Center attributes are in dp; e.g. 100 at density 2 becomes 200 pixels.
        val spaceTop = holeCenterX * density
        holeCenterX = spaceTop
        val spaceBottom = holeCenterY * density
        holeCenterY = spaceBottom
        // A zero center, whether unset or given as 0, falls back to half the screen size, not the
        // view's, e.g. 540 for a 1080-pixel-wide display.
        if (holeCenterX == 0f) {
            holeCenterX = disPlaySize.x / 2f
        }
        if (holeCenterY == 0f) {
            holeCenterY = disPlaySize.y / 2f
        }
        // A zero radius stays zero here, which onDraw treats as "use maxRadius".
        currentRadius *= density
        if (overlayColor == -1) {
            overlayColor = Color.parseColor("#55000000")
        }
        // Sized to the whole display and drawn at 0,0, so the hole's coordinates are taken from
        // the view's top-left corner.
        overlayBitmap = Bitmap.createBitmap(
            disPlaySize.x, disPlaySize.y,
            Bitmap.Config.ARGB_8888
        )
        overlayCanvas = Canvas(overlayBitmap!!)
        clearPaint = Paint()
        clearPaint!!.setColor(Color.WHITE)
        // CLEAR zeroes every pixel the circle covers, which is what cuts the hole; the white color
        // never shows.
        clearPaint?.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
        clearPaint?.setFlags(Paint.ANTI_ALIAS_FLAG)
        ta.recycle()
    }

    protected override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Erasing and refilling each frame removes the previous hole before the new one is cut.
        overlayBitmap?.eraseColor(Color.TRANSPARENT)
        overlayCanvas?.drawColor(overlayColor)
        // Once adopted, maxRadius sticks, because currentRadius is no longer zero on later draws.
        if (currentRadius == 0f) {
            currentRadius = maxRadius
        }
        clearPaint?.let { paint ->
            overlayCanvas?.drawCircle(holeCenterX, holeCenterY, currentRadius, paint)
        }
        overlayBitmap?.let { bitmap ->
            canvas.drawBitmap(bitmap, 0f, 0f, null)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For EXACTLY or UNSPECIFIED specs, the radius is half the smaller side minus 16dp
        // (truncated to whole pixels): 1080x1920 at density 3 gives 540 - 48 = 492.
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.AT_MOST &&
            MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.AT_MOST
        ) {
            val width = MeasureSpec.getSize(widthMeasureSpec)
            val height = MeasureSpec.getSize(heightMeasureSpec)
            val radius = Math.min(width, height) / 2f
            maxRadius = radius - TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 16f, context
                    .resources.displayMetrics
            ).toInt()
        } else {
            // Fixed in pixels, not scaled by density.
            maxRadius = 150f
        }
    }
}
