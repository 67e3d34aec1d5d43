/*
 * Gives a Button a text shadow, read from XML attributes, whose color follows the view's drawable
 * state. The constructor reads the color, offsets and radius once. applyShadow pushes them into
 * setShadowLayer then and again on each drawable state change, so states such as pressed or
 * disabled can pick a different shadow color.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.Button
import styleable.StyleableAttrs

class GDButton : Button {
    private var shadowColor: ColorStateList? = null
    private var shadowRadius = 0f
    private var shadowDx = 0f
    private var shadowDy = 0f

    constructor(context: Context, attrs: AttributeSet): super(
        context, attrs
    ) {
        // Skipped in the layout editor, so previews show no shadow.
        if (!isInEditMode) {
            val attributeArray = context.obtainStyledAttributes(attrs, StyleableAttrs.GDButton)
            val indexCount = attributeArray.indexCount
            for (i in 0 until indexCount) {
                val index = attributeArray.getIndex(i)
                // Styleable index 3 holds the color, while 0, 1 and 2 give dx, dy and radius, each
                // defaulting to 0.
                if (index == 3) {
                    shadowColor = attributeArray.getColorStateList(index)
                } else if (index == 0) {
                    shadowDx = attributeArray.getFloat(index, 0f)
                } else if (index == 1) {
                    shadowDy = attributeArray.getFloat(index, 0f)
                } else if (index == 2) {
                    shadowRadius = attributeArray.getFloat(index, 0f)
                }
            }
            attributeArray.recycle()
            applyShadow()
        }
    }

    private fun applyShadow() {
        // Does nothing until a shadow color was read; the color for the current state falls back
        // to 0, which is fully transparent.
        shadowColor?.let {
            setShadowLayer(shadowRadius, shadowDx, shadowDy, it.getColorForState(drawableState, 0))
            invalidate()
        }
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        applyShadow()
    }
}
