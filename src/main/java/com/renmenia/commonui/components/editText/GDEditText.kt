/*
 * A text input field that styles itself from the ThemeModel while it is being constructed. The
 * constructor reads the GDTextView attributes and picks color, size, font and line height from the
 * theme by role: header, side text, subtext or body. It then pushes those values through
 * applyStyle, setLineHeight, setCustomColor and applyCursorDrawable. Each of those setters keeps
 * its stored value when passed null, so a later call can override one property while reapplying
 * the rest.
 */
package com.renmenia.commonui.components.editText

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import com.google.android.material.textfield.TextInputEditText
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.textView.TextStyler
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

open class GDEditText : TextInputEditText, KoinComponent, TextStyler {

    private var customColor: String
    private var textSizeRes: Int?
    private var fontWeight: String
    private var fontFamily: String
    private var lineHeight: Float?
    var onKeyBoardHideListener: ((keyCode: Int, event: KeyEvent) -> Unit)? = null
    /**
     * Resolved on first access, which already happens inside the constructor; the resolver
     * receives this view as its KoinComponent, so the getKoin override below decides which
     * container answers.
     */
    private val theme: ThemeModel by lazy(KoinPlatformTools.defaultLazyMode(), EditTextThemeResolver(this))
    private var cursorDrawable: Drawable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GDTextView)

        val isHeader = typedArray.getBoolean(R.styleable.GDTextView_isHeader, false)
        val isSubtext = typedArray.getBoolean(R.styleable.GDTextView_isSubText, false)
        val isSideText = typedArray.getBoolean(R.styleable.GDTextView_isSideText, false)

        if (typedArray.hasValue(R.styleable.GDTextView_cursorDrawable)) {
            cursorDrawable = typedArray.getDrawable(R.styleable.GDTextView_cursorDrawable)
        }

        typedArray.recycle()

        // Only the header-plus-subtext combination is rejected; any other mix of flags is settled
        // by the precedence of the when branches below.
        if (isHeader && isSubtext) {
            throw IllegalArgumentException(javaClass.name + " textView can't be header and subtext at same time")
        }

        // Precedence is header, then side text, then subtext; for example, isSideText and
        // isSubtext both true gives sideTextColor.
        customColor = when {
            isHeader -> theme.headerTextColor
            isSideText -> theme.sideTextColor
            isSubtext -> theme.subTextColor
            else -> theme.bodyTextColor
        }

        // Side text has no size of its own here, so it falls through to bodyTextSize.
        textSizeRes = when {
            isHeader -> theme.headerTextSize
            isSubtext -> theme.subTextSize
            else -> theme.bodyTextSize
        }

        // Headers always use the default values; other text falls back to them when unset
        fontWeight = theme.bodyFontWeight.takeIf { !isHeader } ?: theme.defaultFontWeight

        fontFamily = theme.bodyFontFamily.takeIf { !isHeader } ?: theme.defaultFontFamily

        lineHeight = theme.bodyLineHeight.takeIf { !isHeader } ?: theme.defaultLineHeight

        // Apply styles
        applyStyle(null, null, null)
        // Passing null makes each setter rebind the value chosen above unchanged.
        setLineHeight(null)
        setCustomColor(null)
        applyCursorDrawable()
    }

    /**
     * Non-null arguments replace the stored values and null keeps them, then all three are bound
     * together; for example, applyStyle(null, "bold", null) changes only the weight.
     */
    override fun applyStyle(fontFamily: String?, fontWeight: String?, textSizeRes: Int?) {

        fontFamily?.let { this.fontFamily = it }
        fontWeight?.let { this.fontWeight = it }
        textSizeRes?.let { this.textSizeRes = it }

        ThemeBindingAdapters.bindFont(this, this.fontFamily, this.fontWeight, this.textSizeRes)
    }

    fun applyCursorDrawable() {
        val customCursor = cursorDrawable // Retrieve custom cursor if set
        if (customCursor != null) {
            // textCursorDrawable can only be set from API 29 (Q); on older devices the platform
            // cursor stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                textCursorDrawable = customCursor
            }
        } else {
            // Default fallback
            val defaultColor = ThemeUtils.toColorInt(theme.cursorColor)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Builds the fallback cursor from the theme's cursorColor and the shared
                // FormEditText cursor width.
                textCursorDrawable = ThemeUtils.createGradientDrawable(
                    2f,
                    defaultColor,
                    null,
                    FormEditText.cursorWidthPx
                )
            }
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // On BACK release the superclass still sees the event, then the listener is told and false
        // is returned whatever super returned; other keys and ACTION_DOWN go straight to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            super.onKeyPreIme(keyCode, event)
            onKeyBoardHideListener?.invoke(keyCode, event)
            return false
        }
        return super.onKeyPreIme(keyCode, event)
    }

    /**
     * Same pattern as applyStyle: null keeps the current color and the stored value is always
     * rebound.
     */
    override fun setCustomColor(color: String?) {
        color?.let { this.customColor = it }
        ThemeBindingAdapters.bindTextColor(this, this.customColor)
    }

    override fun setLineHeight(height: Float?) {
        height?.let { this.lineHeight = it }
        ThemeBindingAdapters.bindLineHeight(this, this.lineHeight)
    }

    /**
     * Uses the Koin of the hosting activity when findActivity yields a ComponentCallbacks,
     * otherwise KoinComponent's default instance.
     */
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
