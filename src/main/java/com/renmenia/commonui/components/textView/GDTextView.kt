/*
 * Themed text view that works out its font family, font style, color and line height from XML
 * flags and the Koin-injected theme. It stores the results in fields and then pushes them into
 * ThemeBindingAdapters. applyStyle, setCustomColor and setLineHeight treat a null argument as
 * "keep the stored value", so calling them with nulls re-applies the current state. Data-binding
 * adapters use the same methods through TextStyler. When the drawableAlignment flag is set,
 * dispatchDraw repositions the left and right compound drawables.
 */
package com.renmenia.commonui.components.textView

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class GDTextView(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), KoinComponent, TextStyler {

    private val theme: ThemeModel by inject()

    @JvmField var bold: Boolean = false
    private var fontFamily: String? = null
    private var textColorRes: Int? = null
    private var fontStyle: String? = null
    @JvmField var customColor: String? = null
    @JvmField var lineHeight: Float? = null
    private var drawableAlignment: Boolean = false

    /**
     * The attributes are copied into locals and the TypedArray is recycled before any theme lookup
     * or exception can happen.
     */
    init {
        val typedArray: TypedArray =
            context.obtainStyledAttributes(attrs, R.styleable.GDTextView)
        typedArray.apply {
            val isHeader = getBoolean(
                R.styleable.GDTextView_header,
                false
            )
            val isSubtext = getBoolean(
                R.styleable.GDTextView_subtext,
                false
            )
            val isAccent = getBoolean(
                R.styleable.GDTextView_accent,
                false
            )
            bold = getBoolean(
                R.styleable.GDTextView_bold,
                false
            )
            drawableAlignment = getBoolean(
                R.styleable.GDTextView_drawableAlignment,
                false
            )
            recycle()
            // Combining the header and subtext flags is rejected outright; the other flag pairs
            // are resolved by the precedence in the when blocks below.
            if (isHeader && isSubtext) {
                throw IllegalArgumentException("${this@GDTextView.javaClass.name} textView can't be header and subtext at same time")
            }
            // Precedence runs header, then accent, then subtext; accent affects only the custom
            // color and not textColorRes.
            customColor = when {
                isHeader -> theme.headerCustomColor
                isAccent -> theme.accentCustomColor
                isSubtext -> theme.subtextCustomColor
                else -> theme.defaultCustomColor
            }
            textColorRes = when {
                isHeader -> theme.headerTextColorRes
                isSubtext -> theme.subtextTextColorRes
                else -> theme.defaultTextColorRes
            }
            // The bold attribute wins with the literal style "bold"; a non-bold header gets the
            // theme's bold style.
            fontStyle = when {
                this@GDTextView.bold -> "bold"
                isHeader -> theme.boldFontStyle
                else -> theme.regularFontStyle
            }
            // Headers always use the default family and line height, and other views fall back to
            // those defaults when the theme value is null.
            fontFamily = (if (isHeader) null else theme.themeFontFamily)
                ?: theme.defaultFontFamily

            lineHeight = (if (isHeader) null else theme.themeLineHeight) ?: theme.defaultLineHeight
        }
        // Passing nulls pushes the fields resolved above into the view without overriding any of
        // them.
        applyStyle(null, null, null)
        setLineHeight(null)
        setCustomColor(null)
    }

    /**
     * It is final, so a subclass cannot override it while it runs from init; a null argument
     * leaves that stored value unchanged.
     */
    final override fun applyStyle(fontFamily: String?, fontStyle: String?, textColorRes: Int?) {
        fontFamily?.let { this.fontFamily = it }
        fontStyle?.let { this.fontStyle = it }
        textColorRes?.let { this.textColorRes = it }
        ThemeBindingAdapters.bindFont(this, this.fontFamily, this.fontStyle, this.textColorRes)
    }

    // Shifts the left and right compound drawables toward the first line of text.
    final override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (!drawableAlignment) return
        val height = getHeight()
        val height2 = height / 2
        val rect = Rect()
        getLineBounds(0, rect)
        // Offset is half the first line's height minus half the view's height, plus 5. Example: a
        // view 100 high whose first line spans 40 gives 41/2 = 20, then 20 - 50 + 5 = -25. Index 0
        // is the left drawable and index 2 the right one.
        val i = (((rect.bottom - rect.top) + 1) / 2) - height2 + 5
        val drawables = compoundDrawables
        if (drawables.isNotEmpty()) {
            drawables[0]?.let {
                it.setBounds(0, i, it.intrinsicWidth, it.intrinsicHeight + i)
            }
            drawables[2]?.let {
                it.setBounds(0, i, it.intrinsicWidth, it.intrinsicHeight + i)
            }
        }
    }

    /**
     * Writes the style directly, then re-applies every stored value.
     */
    fun setBold(isBold: Boolean) {
        fontStyle = if (isBold) theme.boldFontStyle else theme.regularFontStyle
        applyStyle(null, null, null)
    }

    override fun setCustomColor(color: String?) {
        color?.let { this.customColor = it }
        ThemeBindingAdapters.bindTextColor(this, this.customColor)
    }

    override fun setLineHeight(lineHeight: Float?) {
        lineHeight?.let { this.lineHeight = it }
        ThemeBindingAdapters.bindLineHeight(this, this.lineHeight)
    }

    // Prefer the Koin instance of the hosting activity, falling back to the global one.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
