/*
 * Stacks two images from an inflated data-binding layout, a background (firstImage) and an icon
 * (secondImage), and tints them for the enabled and disabled states. The constructor reads the
 * overlay type, both icons and the starting enabled state from attributes. setEnable toggles both
 * images, so their state-based tints switch together. applyStyledTint routes by overlay type: the
 * light type gets flat tints, and the primary type gets enabled/disabled state lists through
 * applyTint.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.aldania.conversationsdk.R
import app.databinding.BaseImageBinding as LayoutCustomOverlayBinding
import graphics.ColorAlphaUtils
import widget.ImageTintUtils

class CustomOverlayImageView : ConstraintLayout {
    private val binding: LayoutCustomOverlayBinding
    private var overlayType = TYPE_PRIMARY

    companion object {
        const val TYPE_LIGHT = 1
        const val TYPE_PRIMARY = 2
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflater = LayoutInflater.from(context)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.layout_custom_overlay,
                this,
                true,
            )
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.CustomOverlayImageStyle)
        overlayType =
            typedArray.getInt(R.styleable.CustomOverlayImageStyle_chatOverlayImageType, TYPE_PRIMARY)
        val bgIconRes =
            typedArray.getResourceId(R.styleable.CustomOverlayImageStyle_chatBackgroundIcon, 0)
        val viewIconRes =
            typedArray.getResourceId(R.styleable.CustomOverlayImageStyle_chatViewIcon, 0)
        val buttonEnable =
            typedArray.getBoolean(R.styleable.CustomOverlayImageStyle_chatButtonEnable, true)
        binding.firstImage.setImageResource(bgIconRes)
        binding.secondImage.setImageResource(viewIconRes)
        setEnable(buttonEnable)
        typedArray.recycle()
    }

    fun setEnable(isEnable: Boolean) {
        binding.secondImage.isEnabled = isEnable
        binding.firstImage.isEnabled = isEnable
    }

    fun applyTint(
        bgColor: Int,
        color: Int,
        disableBgColor: Int? = null,
        disableColor: Int? = null,
    ) {
        // A disable color of 0 falls back to the enabled color with reduced alpha
        disableBgColor?.let {
            // When a disable color is null, the matching image's tint is left unchanged, so
            // callers can retint just one layer.
            val checkDisableColor: Int =
                if (it == 0) ColorAlphaUtils.setAlpha(bgColor, 84) else it
            ImageTintUtils.setImageTintList(
                binding.firstImage,
                createTintStateList(bgColor, checkDisableColor),
            )
        }
        disableColor?.let {
            val checkDisableColor: Int = if (it == 0) ColorAlphaUtils.setAlpha(color, 84) else it
            ImageTintUtils.setImageTintList(
                binding.secondImage,
                createTintStateList(color, checkDisableColor),
            )
        }
    }

    fun applyStyledTint(
        bgColor: Int,
        color: Int,
        disableBgColor: Int? = null,
        disableColor: Int? = null,
    ) {
        // Overlay types other than the two constants make this a no-op. The light type ignores
        // both disable colors, so disabled images look the same as enabled ones.
        when (overlayType) {
            TYPE_LIGHT ->
                applyIconColors(bgColor, color)
            TYPE_PRIMARY ->
                applyTint(bgColor, color, disableBgColor, disableColor)
        }
    }

    private fun applyIconColors(
        backgroundColor: Int,
        viewColor: Int,
    ) {
        // ColorStateList.valueOf gives one color for every state, so setEnable has no visible
        // effect on these tints.
        ImageTintUtils.setImageTintList(binding.firstImage, ColorStateList.valueOf(backgroundColor))
        ImageTintUtils.setImageTintList(binding.secondImage, ColorStateList.valueOf(viewColor))
    }

    private fun createTintStateList(enabledColor: Int, disabledColor: Int): ColorStateList {
        val colors = intArrayOf(disabledColor, enabledColor)
        // The disabled state set comes before the empty catch-all set because ColorStateList uses
        // the first match.
        val states = arrayOf(intArrayOf(-android.R.attr.state_enabled), intArrayOf())
        return ColorStateList(states, colors)
    }

    fun setIconAndTint(iconRes: Int, color: Int) {
        // Only the icon layer changes, and its flat tint replaces any enabled/disabled tint set
        // earlier.
        binding.secondImage.setImageResource(iconRes)
        ImageTintUtils.setImageTintList(binding.secondImage, ColorStateList.valueOf(color))
    }
}
