/*
 * Styles a text button from the chat theme in one of three looks (fill, light, primary outline),
 * applies the theme's button font, centers the text and throttles clicks. The look comes from the
 * chatButtonType attribute at construction and can be changed later through setButtonType. Without
 * a theme every color falls back to transparent and the font is left unchanged.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme
import graphics.ColorAlphaUtils
import util.DpUtils
import kotlin.math.abs

class CustomButton @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    val theme: ITheme?

    companion object {
        const val TYPE_FILL = 0
        const val TYPE_LIGHT = 1
        const val TYPE_PRIMARY = 2

        /** The last accepted click of any custom button. */
        private var lastClickTime = 0L
    }

    init {
        theme = ConversationSDKProviderDelegate.getInstance().getTheme() as ITheme?
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomEnableButtonStyle)
        val buttonType =
            typedArray.getInt(R.styleable.CustomEnableButtonStyle_chatButtonType, TYPE_FILL)
        when (buttonType) {
            TYPE_FILL -> applyFillStyle()
            TYPE_LIGHT -> applyLightFillStyle()
            TYPE_PRIMARY -> applyPrimaryButtonStyle()
        }
        val font = theme?.getFont(theme.getFonts().buttonText)
        if (font != null) {
            setTypeface(font.typeface)
            setTextSize(font.size.toFloat())
        }
        setPadding(0, 0, 0, 0)
        gravity = Gravity.CENTER
        typedArray.recycle()
    }

    private fun applyPrimaryButtonStyle() {
        val primaryColor = theme?.getColor(theme.getColors().buttonOutline) ?: Color.TRANSPARENT
        setTextColor(primaryColor)
        setBackgroundResource(R.drawable.shape_primary_button)
        (background as GradientDrawable).apply {
            // mutate() gives this view its own drawable state, so the stroke does not change other
            // views using the same shape resource.
            mutate()
            setStroke(DpUtils.dp2px(context, 1f), primaryColor)
        }
    }

    private fun applyFillStyle() {
        val textDisableColor = theme?.getColor(theme.getColors().buttonFillText) ?: Color.TRANSPARENT
        val disableColor = theme?.getColor(theme.getColors().buttonFillText) ?: Color.TRANSPARENT
        val textColor = theme?.getColor(theme.getColors().buttonFill) ?: Color.TRANSPARENT
        // The disabled background is the fill color passed through ColorAlphaUtils.setAlpha with
        // 84, while the text uses buttonFillText in both states.
        val bgDisableColor = ColorAlphaUtils.setAlpha(textColor, 84)
        setBackgroundResource(R.drawable.shape_primary_button_fill)
        setBackgroundTintList(createTintStateList(textColor, bgDisableColor))
        setTextColor(createTintStateList(disableColor, textDisableColor))
    }

    private fun applyLightFillStyle() {
        val textDisableColor = theme?.getColor(theme.getColors().buttonFillText) ?: Color.TRANSPARENT
        val textColor = theme?.getColor(theme.getColors().buttonFill) ?: Color.TRANSPARENT
        setBackgroundResource(R.drawable.shape_primary_button_fill)
        setBackgroundTintList(createTintStateList(textColor, textColor))
        setTextColor(textDisableColor)
    }

    /**
     * Type values other than the three constants leave the current style in place.
     */
    fun setButtonType(type: Int) {
        when (type) {
            TYPE_FILL -> applyFillStyle()
            TYPE_LIGHT -> applyLightFillStyle()
            TYPE_PRIMARY -> applyPrimaryButtonStyle()
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            // Ignore clicks that come within 500 ms of the last accepted one
            val currentClickTime = System.currentTimeMillis()
            // lastClickTime is shared by every CustomButton and moves only on accepted clicks.
            // With an accepted click at 1000 ms, a click on any button at 1300 is dropped and one
            // at 1600 passes. abs also lets a click through if the clock moves back by 500 ms or
            // more.
            if (abs(currentClickTime - lastClickTime) >= 500L) {
                lastClickTime = currentClickTime
                l?.onClick(this)
            }
        }
    }

    private fun createTintStateList(enabledColor: Int, disabledColor: Int): ColorStateList {
        // ColorStateList picks the first matching state set and the empty set matches everything,
        // so the disabled entry must come first.
        val colors = intArrayOf(disabledColor, enabledColor)
        val states =
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            )
        return ColorStateList(states, colors)
    }
}
