/*
 * A themed text view button with three looks, filled, text-only and outlined, chosen at inflation
 * from chatButtonType (filled when absent) and re-selectable later with setButtonType. The theme
 * is read once from the SDK's theme LiveData; without it, colors fall back to 0 and sizes to fixed
 * pixel values. The filled and text styles use a state-list drawable tinted by enabled state,
 * while the outlined style strokes a plain shape. Clicks pass through a wrapper that drops those
 * DpUtils.isFastClick flags.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.ColorUtils
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme
import util.DpUtils
import util.DrawableHelper

class ConversationCustomButton(context: Context, attrs: AttributeSet) :
    AppCompatTextView(context, attrs) {
    companion object {
        const val TYPE_FILLED = 0
        const val TYPE_TEXT = 1
        const val TYPE_OUTLINED = 2
    }

    val theme: ITheme?

    init {
        theme = ConversationSDKProviderDelegate.getThemeLiveData().value

        val array = context.obtainStyledAttributes(attrs, R.styleable.CustomEnableButtonStyle)
        when (array.getInt(
            R.styleable.CustomEnableButtonStyle_chatButtonType,
            TYPE_FILLED
        )) {
            TYPE_FILLED -> applyFilledStyle()
            TYPE_TEXT -> applyTextStyle()
            TYPE_OUTLINED -> applyOutlinedStyle()
        }
        theme?.getFont(theme.fonts.buttonFont)?.let {
            typeface = it.typeface
            textSize = it.size.toFloat()
        }
        // Runs after the style so it clears any padding the background drawable brought in; the
        // text is then centred in the full bounds.
        setPadding(0, 0, 0, 0)
        gravity = Gravity.CENTER
        array.recycle()
    }

    /**
     * Outlined: the text and a 1dp stroke both take the primary color, and the corner radius comes
     * from stroke2, or is 2 pixels without a theme.
     */
    private fun applyOutlinedStyle() {
        val colorBlue = theme?.getColor(theme.colors.primary) ?: 0
        setTextColor(colorBlue)
        setBackgroundResource(R.drawable.shape_primary_button)

        val shape = background as GradientDrawable
        shape.mutate()
        shape.setStroke(DpUtils.dp2px(context, 1f), colorBlue)
        shape.cornerRadius = theme?.getPixelCount(theme.dimens.stroke2, context) ?: 2f
    }

    /**
     * Filled: the background tint and the text color each switch on enabled state. They use
     * enabledBackground and enabledText when enabled, and the alpha-scaled disabledBackground and
     * disabledText when disabled.
     */
    private fun applyFilledStyle() {
        val colorBlack = theme?.getColor(theme.colors.disabledText) ?: 0
        val textEnabled = theme?.getColor(theme.colors.enabledText) ?: 0
        val colorBlue = theme?.getColor(theme.colors.enabledBackground) ?: 0
        val enabled = theme?.getColor(theme.colors.disabledBackground) ?: 0

        // Opacity scales the disabled background alpha. For example, 0.33 gives (256 ×
        // 0.33).toInt() = 84. The result is capped at 255, the top of the 0–255 range
        // setAlphaComponent accepts, so an opacity of 1.0 gives a fully opaque background.
        val opacity = (theme?.dimens?.opacity ?: 0.33)
        val disabled =
            ColorUtils.setAlphaComponent(enabled, (256 * opacity).toInt().coerceAtMost(255))
        setBackgroundResource(R.drawable.shape_primary_button_fill)

        val state: StateListDrawable = background as StateListDrawable
        DrawableHelper.styleState(context, state)
        backgroundTintList =
            createColorStateList(colorBlue, disabled)
        setTextColor(createColorStateList(textEnabled, colorBlack))
    }

    /**
     * Text style: both tint states use transparentBase, so the background does not change with
     * enabled state, and the text color stays textEnabled even when disabled.
     */
    private fun applyTextStyle() {
        val textEnabled = theme?.getColor(theme.colors.textEnabled) ?: 0
        val enabled = theme?.getColor(theme.colors.transparentBase) ?: 0

        setBackgroundResource(R.drawable.shape_primary_button_fill)

        val state: StateListDrawable = background as StateListDrawable
        DrawableHelper.styleState(context, state)
        backgroundTintList =
            createColorStateList(enabled, enabled)
        setTextColor(textEnabled)
    }

    // The disabled state is matched first; the empty state set is the fallback for all others.
    private fun createColorStateList(enabled: Int, disabled: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ), intArrayOf(disabled, enabled)
        )
    }

    /**
     * Reapplies only a style's colors and background; the font, padding and gravity set at
     * construction stay, and an unknown type changes nothing.
     */
    fun setButtonType(buttonType: Int) {
        when (buttonType) {
            TYPE_FILLED -> applyFilledStyle()
            TYPE_TEXT -> applyTextStyle()
            TYPE_OUTLINED -> applyOutlinedStyle()
        }
    }

    /**
     * Even a null listener installs a non-null wrapper, which makes the view clickable; the
     * wrapped listener receives this button as its view.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        super.setOnClickListener {
            // 防重复提交
            if (!DpUtils.isFastClick()) {
                l?.onClick(this)
            }
        }
    }
}
