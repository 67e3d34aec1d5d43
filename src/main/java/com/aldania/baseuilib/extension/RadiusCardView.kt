/*
 * A CardView that clips its drawing to a rounded rectangle whose four corner radii come from
 * layout attributes, with the card's own radius turned off.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import androidx.cardview.widget.CardView
import styleable.StyleableAttrs
import com.karumi.dexter.R

class RadiusCardView: CardView {

    private val topLeftRadius: Float
    private val topRightRadius: Float
    private val bottomRightRadius: Float
    private val bottomLeftRadius: Float

    /**
     * Falls back to the Material card style attribute as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, R.attr.materialCardViewStyle) {

    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Zeroes CardView's built-in radius so only the per-corner clip path shapes the corners.
        setRadius(0f)
        val a = context.obtainStyledAttributes(attrs, StyleableAttrs.RadiusCardView)
        // Attribute indices follow the styleable array's order, not corner order: 2 top-left, 3
        // top-right, 1 bottom-right, 0 bottom-left; an unset corner is 0.
        topLeftRadius = a.getDimension(2, 0f)
        topRightRadius = a.getDimension(3, 0f)
        bottomRightRadius = a.getDimension(1, 0f)
        bottomLeftRadius = a.getDimension(0, 0f)
        // Replaces the card background with a transparent ColorDrawable.
        background = ColorDrawable()
        a.recycle()
    }

    private val rectF: RectF
        get() {
            val rect = Rect()
            getDrawingRect(rect)
            return RectF(rect)
        }

    override fun onDraw(canvas: Canvas) {
        val path = Path()
        // Radii come in x,y pairs clockwise from top-left, and equal pairs give circular corners;
        // the clip is set before super.onDraw so the card's drawing is bounded by it.
        path.addRoundRect(rectF, floatArrayOf(
            topLeftRadius, topLeftRadius,
            topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius,
            bottomLeftRadius, bottomLeftRadius), Path.Direction.CW)
        // The Region.Op overload is deprecated from API 26, so newer versions use plain clipPath.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipPath(path)
        } else {
            canvas.clipPath(path, Region.Op.INTERSECT);
        }
        super.onDraw(canvas)
    }
}
