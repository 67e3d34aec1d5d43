/*
 * An auto-complete text field styled from an injected ThemeModel. Init reads the header, subtext
 * and alternate flags and picks a color, text style, subtext, header text and line height from the
 * theme. It then applies the font, line height, color and cursor tint. Each apply or set override
 * keeps the last non-null value in a field and rebinds it, so passing null re-applies the stored
 * value. Koin lookups go to the hosting activity when it implements ComponentCallbacks and to the
 * default container otherwise.
 */
package com.renmenia.commonui.components.editText

import android.content.ComponentCallbacks
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.renmenia.commonui.components.FormEditText
import com.renmenia.commonui.components.textView.TextStyler
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.StyleableRes
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDAutocompleteEditText(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs),
    KoinComponent, TextStyler {

    /**
     * These fields hold the last chosen values, so later calls with null arguments can re-apply
     * them.
     */
    private var textStyle: Int? = null
    private var subText: String? = null
    private var headerText: String? = null
    private var lineHeight: Float? = null
    private var customColor: String? = null
    /**
     * Resolved lazily through getKoin below; the first access happens in init, while the view is
     * still being built.
     */
    private val themeModel: ThemeModel by inject()
    init {
        val arr = context.obtainStyledAttributes(attrs, StyleableRes.GDTextView)
        val isHeader = arr.getBoolean(StyleableRes.GDTextView_isHeader, false)
        val isSubText = arr.getBoolean(StyleableRes.GDTextView_isSubText, false)
        val isAlternate = arr.getBoolean(StyleableRes.GDTextView_isAlternate, false)
        arr.recycle()
        // Setting both flags throws IllegalArgumentException during construction, so inflation
        // fails.
        if (isHeader && isSubText) {
            throw IllegalArgumentException(
                GDAutocompleteEditText::class.java.name + " textView can't be header and subtext at same time",
            )
        }
        // Color precedence is header, then alternate, then subtext, then default, so isAlternate
        // combined with isSubText uses the alternate color.
        customColor =
            if (isHeader) themeModel.headerTextColor else if (isAlternate) themeModel.alternateTextColor else if (isSubText) themeModel.subTextColor else themeModel.defaultTextColor
        // Header wins over subtext and isAlternate is ignored here; the theme value goes through
        // its string form, so anything that is not an integer string leaves textStyle null.
        textStyle = (if (isHeader) themeModel.headerTextStyle else if (isSubText) themeModel.subTextStyle else themeModel.defaultTextStyle)?.toString()?.toIntOrNull()
        // Headers skip the body values and fall back to the defaults
        subText = (if (isHeader) null else themeModel.bodySubText) ?: themeModel.defaultSubText
        headerText = (if (isHeader) null else themeModel.bodyHeaderText) ?: themeModel.defaultHeaderText
        lineHeight = (if (isHeader) null else themeModel.bodyLineHeight) ?: themeModel.defaultLineHeight

        // Null arguments keep the values chosen above; each call binds them to the view.
        applyStyle(null, null, null)
        setLineHeight(null)
        setCustomColor(null)
        applyCursorTint()
    }

    /**
     * Only non-null arguments overwrite the stored values, then all three are bound together.
     */
    override fun applyStyle(headerText: String?, subText: String?, textStyle: Int?) {
        headerText?.let { this.headerText = it }
        subText?.let { this.subText = it }
        textStyle?.let { this.textStyle = it }
        ThemeBindingAdapters.bindFont(this, this.headerText, this.subText, this.textStyle)
    }

    fun applyCursorTint() {
        val color = ThemeUtils.toColorInt(themeModel.cursorColor)
        // textCursorDrawable can only be set on API 29 and later; older versions keep the default
        // cursor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            textCursorDrawable = ThemeUtils.createGradientDrawable(
                2.0f,
                color,
                null,
                FormEditText.cursorWidthPx,
            )
        }
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        // With suggestions showing, Back is consumed only if hiding the keyboard actually
        // succeeded; otherwise the default pre-IME handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && isPopupShowing) {
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (imm.hideSoftInputFromWindow(findFocus().windowToken, InputMethodManager.HIDE_NOT_ALWAYS)) {
                return true
            }
        }
        return super.onKeyPreIme(keyCode, event)
    }

    override fun setCustomColor(color: String?) {
        // A null color leaves the stored one in place, and it is rebound either way.
        color?.let { this.customColor = it }
        ThemeBindingAdapters.bindTextColor(this, customColor)
    }

    override fun setLineHeight(height: Float?) {
        // A null height rebinds the stored line height unchanged.
        height?.let { this.lineHeight = it }
        ThemeBindingAdapters.bindLineHeight(this, lineHeight)
    }

    override fun getKoin(): Koin {
        // Uses the activity's Koin when the activity can supply one, otherwise falls back to the
        // default container.
        val activityKoin: Koin? = findActivity()?.let { activity ->
            (activity as? ComponentCallbacks)?.getKoin()
        }
        return activityKoin ?: super.getKoin()
    }
}
