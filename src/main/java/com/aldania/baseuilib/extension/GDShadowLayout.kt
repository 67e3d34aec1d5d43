/*
 * A FrameLayout that draws a blurred, offset drop shadow behind its children. Each setter stores a
 * value and calls updateShadowLayout, which turns distance and angle into x and y offsets and pads
 * the layout by distance plus radius so the shadow has room. requestLayout marks the cached shadow
 * bitmap stale. dispatchDraw renders the children into an offscreen bitmap, turns their alpha into
 * a tinted, blurred shadow and caches it, then draws the shadow with the children on top.
 * Detaching from the window recycles the cache so it is rebuilt on the next draw.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.FrameLayout
import com.aldania.go2bank.R
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

class GDShadowLayout : FrameLayout {
    /**
     * The alpha is kept separately in shadowAlpha. computeShadowColor recombines the red, green
     * and blue parts with a chosen alpha.
     */
    private var shadowColor = 0
    private var shadowAlpha = 0
    private var shadowRadius = 0f
    private var shadowDistance = 0f
    private var shadowAngle = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f
    private var isShadowed = false
    private val shadowPaint = ShadowPaint()
    private val shadowCanvas = Canvas()
    private var shadowBitmap: Bitmap? = null
    private val bounds = Rect()
    /**
     * Set by requestLayout and by detaching. It is cleared only once a bitmap of real size has
     * been rendered.
     */
    private var needsRedraw = true

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        // Clears the flag that lets a ViewGroup skip its own drawing.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, shadowPaint)
        val a = context.obtainStyledAttributes(attributeSet, R.styleable.GDShadowLayout)
        try {
            // Defaults are shadow on, radius 30, distance 0, angle 180 and opaque black. With no
            // attributes this gives padding of 30 on every side.
            setShadowed(a.getBoolean(4, true))
            setShadowRadius(a.getDimension(3, 30f))
            setShadowDistance(a.getDimension(2, 0f))
            setShadowAngle(a.getInteger(0, 180).toFloat())
            setShadowColor(a.getColor(1, Color.BLACK))
        } finally {
            a.recycle()
        }
    }

    /**
     * With mask true the alpha is 255; this is used when drawing the finished cache, so its
     * already tinted pixels are not faded again. With mask false the color's own alpha is used for
     * tinting.
     */
    private fun computeShadowColor(mask: Boolean): Int {
        return Color.argb(
            if (mask) 255 else shadowAlpha,
            Color.red(shadowColor),
            Color.green(shadowColor),
            Color.blue(shadowColor)
        )
    }

    /**
     * Sets shadow color. For example: "#33000000" - 20% grey. Use [Color.TRANSPARENT]
     * for no shadow color
     *
     * @param color The color of the shadow with an alpha component. To remove the shadow
     * set this to [Color.TRANSPARENT]
     */
    fun setShadowColor(color: Int) {
        shadowColor = color
        shadowAlpha = Color.alpha(color)
        updateShadowLayout()
    }

    /**
     * Sets shadow-radius.
     *
     * @param radius Dimension value of shadow radius.
     */
    fun setShadowRadius(radius: Float) {
        // BlurMaskFilter rejects radii of zero or less, so the radius is floored at 0.1.
        shadowRadius = max(.1f, radius)
        // In the layout editor this returns before building the blur filter and before recomputing
        // padding.
        if (isInEditMode) return

        val maskFilter = BlurMaskFilter(
            shadowRadius,
            BlurMaskFilter.Blur.NORMAL
        )
        shadowPaint.maskFilter = maskFilter
        updateShadowLayout()
    }

    /**
     * Sets shadow-distance.
     *
     * @param dist Dimension value of shadow distance.
     */
    fun setShadowDistance(dist: Float) {
        shadowDistance = dist
        updateShadowLayout()
    }

    /**
     * Sets shadow-angle.
     *
     * @param angle Value of shadow angle in degrees [0-360].
     */
    fun setShadowAngle(angle: Float) {
        // Clamped to the range 0 to 360, so -30 becomes 0 and 400 becomes 360.
        shadowAngle = max(0f, min(angle, 360f))
        updateShadowLayout()
    }

    /**
     * Enables/Disables shadows.
     *
     * @param shadowed Whether to enable shadows.
     */
    fun setShadowed(shadowed: Boolean) {
        isShadowed = shadowed
        // Only schedules a redraw. The padding stays the same whether shadows are on or off.
        postInvalidate()
    }

    /**
     * Gets shadow angle,
     *
     * @return Returns shadow angle.
     */
    fun getShadowAngle(): Float {
        return shadowAngle
    }

    /**
     * Gets shadow color.
     *
     * @return Returns shadow color.
     */
    fun getShadowColor(): Int {
        return shadowColor
    }

    /**
     * Gets shadow radius.
     *
     * @return Returns shadow radius.
     */
    fun getShadowRadius(): Float {
        return shadowRadius
    }

    /**
     * Gets shadow distance.
     *
     * @return Returns shadow distance.
     */
    fun getShadowDistance(): Float {
        return shadowDistance
    }

    fun getShadowDx(): Float {
        return shadowDx
    }

    fun getShadowDy(): Float {
        return shadowDy
    }

    private fun updateShadowLayout() {
        // Degrees are converted to radians. Distance 10 at angle 90 gives dx about 0 and dy 10, a
        // shadow below. The default angle 180 gives dx -10 and dy about 0, a shadow to the left.
        shadowDx = (shadowDistance * cos(shadowAngle / 180f * Math.PI)).toFloat()
        shadowDy = (shadowDistance * sin(shadowAngle / 180f * Math.PI)).toFloat()
        // Truncated to Int, so distance 5.5 plus radius 30 gives padding 35.
        val padding = (shadowDistance + shadowRadius).toInt()
        setPadding(padding, padding, padding, padding)
        requestLayout()
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (isShadowed) {
            if (needsRedraw) {
                // Before a real measure, a 1x1 placeholder is created and needsRedraw stays true,
                // so the next draw tries again.
                if (bounds.width() == 0 || bounds.height() == 0) {
                    shadowBitmap = Bitmap.createBitmap(
                        1, 1,
                        Bitmap.Config.RGB_565
                    )
                } else {
                    shadowBitmap = Bitmap.createBitmap(
                        bounds.width(),
                        bounds.height(),
                        Bitmap.Config.ARGB_8888
                    )
                    with(shadowCanvas) {
                        setBitmap(shadowBitmap)
                        needsRedraw = false
                        // The children are drawn into the offscreen canvas first. needsRedraw is
                        // cleared beforehand, so a layout request made during this draw marks the
                        // cache stale again.
                        super.dispatchDraw(shadowCanvas)

                        shadowBitmap?.let {
                            // extractAlpha gives an alpha-only copy of the children. The offscreen
                            // bitmap is then cleared, and the copy is drawn back at the shadow
                            // offset with the blur and tint. This leaves only the shadow in the
                            // cache.
                            val extractAlpha = it.extractAlpha()
                            drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                            shadowPaint.color = computeShadowColor(false)
                            drawBitmap(extractAlpha, shadowDx, shadowDy, shadowPaint)
                            if (extractAlpha != null) {
                                if (!extractAlpha.isRecycled) {
                                    extractAlpha.recycle()
                                }
                            }
                        }
                    }
                }
            }
            // The cached shadow is drawn before the super call, so the children land on top of it.
            shadowPaint.color = computeShadowColor(true)
            shadowBitmap?.let {
                if (!it.isRecycled)
                    canvas.drawBitmap(it, 0f, 0f, shadowPaint)
            }
        }
        super.dispatchDraw(canvas)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowBitmap?.let {
            if (!it.isRecycled) {
                it.recycle()
                shadowBitmap = null
            }
        }
        // Forces a fresh render after reattaching, since the cache was recycled.
        needsRedraw = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = measuredWidth
        val height = measuredHeight
        // Bounds come from the measured dimensions, not from the measure spec sizes.
        bounds.set(0, 0, width, height)
    }

    override fun requestLayout() {
        needsRedraw = true
        super.requestLayout()
    }

    /**
     * Anti-aliasing, dithering and bitmap filtering smooth the edges of the blurred shadow.
     */
    class ShadowPaint : Paint(ANTI_ALIAS_FLAG) {
        init {
            isDither = true
            isFilterBitmap = true
        }
    }
}
