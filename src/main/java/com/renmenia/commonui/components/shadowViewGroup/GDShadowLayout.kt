/*
 * Draws a rounded, blurred shadow behind its children and pads them so they sit inside it. Corner
 * radius, blur radius, offsets and color are read from XML attributes at construction. The padding
 * uses the same values that drawShadow later uses to inset the shadow shape, so the shadow
 * surrounds the padded content. When the size changes, the shadow is painted into an alpha-only
 * bitmap that becomes the view's background. invalidateShadowOnSizeChanged decides whether every
 * resize repaints that bitmap, or only the first one, while the background is still null.
 */
package com.renmenia.commonui.components.shadowViewGroup

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.widget.FrameLayout

import com.aldania.conversationsdk.view.withAlpha
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.StyleableRes

import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Frame layout that draws a rounded shadow as its background and pads its content
 * to make room for it.
 */
class GDShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private var shadowRadius = 0f
    private var cornerRadius = 0f
    private var shadowColor = 0
    private var shadowDx: Float = 0f
    private var shadowDy: Float = 0f

    /**
     * When false, the shadow is painted once, on the first positive size, and later resizes reuse
     * that bitmap.
     */
    var invalidateShadowOnSizeChanged = true

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(
            attrs,
            StyleableRes.GDShadowLayoutContainer,
            0, 0
        )
        if (ta != null) {
            try {
                this.cornerRadius = ta.getDimension(StyleableRes.GDShadowLayoutContainer_cornerRadius, 0f)
                this.shadowRadius = ta.getDimension(StyleableRes.GDShadowLayoutContainer_shadowRadius, 0f)
                this.shadowDx = ta.getDimension(StyleableRes.GDShadowLayoutContainer_shadowDx, 0f)
                this.shadowDy = ta.getDimension(StyleableRes.GDShadowLayoutContainer_shadowDy, 0f)
                // The fallback color is whatever withAlpha(0.4f, Color.BLACK) returns.
                this.shadowColor =
                    ta.getColor(StyleableRes.GDShadowLayoutContainer_shadowColor, withAlpha(0.4f, Color.BLACK))
            } finally {
                ta.recycle()
            }
        }
        // Padding is the offset magnitude plus the blur radius, truncated. For example, dx = -4
        // and radius 8.5 give 12 px on the left and right. Because this runs after the FrameLayout
        // constructor, it replaces any padding given in XML.
        val px = (Math.abs(shadowDx) + shadowRadius).toInt()
        val py = (Math.abs(shadowDy) + shadowRadius).toInt()
        setPadding(px, py, px, py)
    }

    init {
        applyAttributes(context, attrs)
    }

    /**
     * Koin is looked up from the hosting activity when findActivity yields a ComponentCallbacks.
     * Otherwise the default KoinComponent lookup is used.
     */
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super<KoinComponent>.getKoin()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Zero sizes are skipped, since Bitmap.createBitmap rejects a zero width or height.
        if (w > 0 && h > 0 && (background == null || invalidateShadowOnSizeChanged)) {
            drawShadow(w, h)
        }
    }

    /**
     * This returns 0 instead of the background's size. By default the minimum would come from the
     * shadow bitmap, which has the previous width and height, and that would stop the view from
     * shrinking.
     */
    override fun getSuggestedMinimumWidth(): Int {
        return 0
    }

    override fun getSuggestedMinimumHeight(): Int {
        return 0
    }

    private lateinit var shadowPaint: Paint
    private fun drawShadow(w: Int, h: Int) {
        val radius = cornerRadius
        val shadowSize = shadowRadius
        val shadowDx = shadowDx
        val color = shadowColor

        // ALPHA_8 keeps only coverage. The color is supplied later by the drawable's paint.
        val shadowDrawable = Bitmap.createBitmap(w, h, Bitmap.Config.ALPHA_8)
        val shadowCanvas = Canvas(shadowDrawable)
        // The shape is inset by the blur radius on every side, then by |shadowDx| horizontally and
        // |shadowDy| vertically, so the offset blur stays inside the bitmap. For example, w = 200,
        // h = 100, radius 8, dx = 0 and dy = 4 give the rect (8, 12, 192, 88).
        val shapeRect = RectF(shadowSize, shadowSize, w - shadowSize, h - shadowSize)

        when {
            shadowDx > 0 -> {
                shapeRect.left += shadowDx
                shapeRect.right -= shadowDx
            }
            shadowDx < 0 -> {
                shapeRect.left += Math.abs(shadowDx)
                shapeRect.right -= Math.abs(shadowDx)
            }
        }
        shapeRect.top += Math.abs(shadowDy)
        shapeRect.bottom -= Math.abs(shadowDy)
        shadowPaint = Paint()
        shadowPaint.apply {
            isAntiAlias = true
            // The fill is transparent, so only the shadow layer leaves coverage in the bitmap. In
            // edit mode no layer is set, and nothing visible is drawn.
            this.color = Color.TRANSPARENT
            style = Paint.Style.FILL
            if (!isInEditMode) {
                this.setShadowLayer(shadowSize, shadowDx, shadowDy, color)
            }
        }

        shadowCanvas.drawRoundRect(
            shapeRect, radius, radius, shadowPaint
        )
        // OR-ing with Color.BLACK forces the alpha byte to 0xFF and keeps the RGB. The shadow's
        // transparency then comes only from the bitmap's alpha values.
        background = BitmapDrawable(resources, shadowDrawable).apply { paint.color = color or Color.BLACK }
    }

}
