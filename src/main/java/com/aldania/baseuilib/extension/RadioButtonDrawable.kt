/*
 * A radio button that shows left, top and right drawables at fixed sizes. Each setter loads a
 * resource and stores its size, onMeasure applies the sizes as bounds, and onDraw attaches the
 * drawables with setCompoundDrawables. That call draws the drawables at their bounds rather than
 * at their intrinsic sizes. The bottom slot is always empty.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.RadioButton
import androidx.core.content.ContextCompat

class RadioButtonDrawable: RadioButton {
    private var leftDrawable: Drawable? = null
    private var rightDrawable: Drawable? = null
    private var topDrawable: Drawable? = null

    /**
     * The sizes are in pixels, because they are passed straight to setBounds.
     */
    private var leftWidth = 0
    private var rightWidth = 0
    private var topWidth = 0

    private var leftHeight = 0
    private var rightHeight = 0
    private var topHeight = 0

    private val context: Context

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.context = context
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.context = context
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // This runs after the superclass draws, so the drawables appear from the following pass,
        // which setCompoundDrawables requests.
        setCompoundDrawables(leftDrawable, topDrawable, rightDrawable, null)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Bounds start at the top-left corner with the stored size; without them a newly loaded
        // drawable would keep empty bounds and draw at zero size.
        leftDrawable?.setBounds(0, 0, leftWidth, leftHeight)
        rightDrawable?.setBounds(0, 0, rightWidth, rightHeight)
        topDrawable?.setBounds(0, 0, topWidth, topHeight)
    }

    fun setDrawableLeft(drawableProperty: DrawableProperty) {
        // Each setter only invalidates, and the drawable reaches the view at the next onDraw.
        this.leftDrawable = context?.let {
            ContextCompat.getDrawable(it, drawableProperty.drawableRes)
        }

        this.leftWidth = drawableProperty.width
        this.leftHeight = drawableProperty.height

        invalidate()
    }

    fun setDrawableRight(drawableProperty: DrawableProperty) {
        this.rightDrawable = context?.let {
            ContextCompat.getDrawable(it, drawableProperty.drawableRes)
        }

        this.rightWidth = drawableProperty.width
        this.rightHeight = drawableProperty.height

        invalidate()
    }

    fun setDrawableTop(drawableProperty: DrawableProperty) {
        this.topDrawable = context?.let {
            ContextCompat.getDrawable(it, drawableProperty.drawableRes)
        }

        this.topWidth = drawableProperty.width
        this.topHeight = drawableProperty.height

        invalidate()
    }

    data class DrawableProperty(val drawableRes: Int, val width: Int, val height: Int)
}
