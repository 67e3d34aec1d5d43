/*
 * Builds a two-layer icon button, with a background image (secondImage) under a foreground image
 * (firstImage). Both are set from XML attributes and enabled or disabled together. Colors are
 * applied through tint lists. applyOverlayColors chooses between state-aware translucent tints and
 * solid tints that look the same in every state. For translucent tints the disabled color can be
 * given or derived by lowering alpha. setEnable toggles the images' enabled state, and both the
 * tint lists from createColorStateList and the drawable from setStateIcons react to it.
 */
package com.aldania.conversationsdk.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.databinding.DataBindingUtil
import app.databinding.BaseImageBinding
import com.aldania.conversationsdk.R
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme

/**
 * Inflated from XML, or built in code with null attrs (no icons until setStateIcons or setIconAndTint).
 */
internal class ConversationOverlayImageView : ConstraintLayout {
    private lateinit var binding: BaseImageBinding

    /**
     * This chooses the branch in applyOverlayColors and stays TYPE_TRANSLUCENT until the
     * constructor reads chatOverlayImageType.
     */
    var overlayImageType: Int = TYPE_TRANSLUCENT

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_custom_overlay, this, true
        )

        val styledAttributes =
            context.obtainStyledAttributes(attrs, R.styleable.CustomOverlayImageStyle)
        overlayImageType = styledAttributes.getInt(
            R.styleable.CustomOverlayImageStyle_chatOverlayImageType, TYPE_TRANSLUCENT
        )
        // A missing icon attribute yields resource id 0, which is passed straight to
        // setImageResource.
        val backgroundIcon =
            styledAttributes.getResourceId(R.styleable.CustomOverlayImageStyle_chatBackgroundIcon, 0)
        val viewIcon =
            styledAttributes.getResourceId(R.styleable.CustomOverlayImageStyle_chatViewIcon, 0)
        val enabled =
            styledAttributes.getBoolean(R.styleable.CustomOverlayImageStyle_chatButtonEnable, true)
        binding.secondImage.setImageResource(backgroundIcon)
        binding.firstImage.setImageResource(viewIcon)
        // Both images start enabled unless chatButtonEnable is false in XML.
        setEnable(enabled)
        styledAttributes.recycle()
    }

    /**
     * ColorStateList uses the first state set that matches. The disabled entry (negated
     * state_enabled) must therefore come before the empty set, which matches any state; reversed,
     * the enabled color would always show.
     */
    private fun createColorStateList(enabledColor: Int, disabledColor: Int): ColorStateList {
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),  // Disabled state
                intArrayOf()  // Default (enabled) state
            ),
            intArrayOf(
                disabledColor,  // Disabled color
                enabledColor // Enabled color
            )
        )
    }

    fun setEnable(enable: Boolean) {
        binding.firstImage.isEnabled = enable
        binding.secondImage.isEnabled = enable
    }

    /**
     * Each disable argument controls one image. Null leaves that image's tint untouched. 0 derives
     * the disabled color from the enabled one, using alpha from the theme's opacity. Any other
     * value is used as the disabled color as given.
     */
    fun applyTintColors(bgColor: Int, color: Int,disableBgColor: Int? = null,disableColor: Int? = null) {
        val theme = ConversationSDKProviderDelegate.provideTheme().value as ITheme?
        // Alpha used for the disabled state when no explicit disabled color is given
        val opacity = ((theme?.dimens?.opacity ?: 0.33) * 256).coerceAtMost(255.0)
        if (disableBgColor != null) {
            val bgDisableColor = if (disableBgColor == 0)
                ColorUtils.setAlphaComponent(bgColor, opacity.toInt())
            else disableBgColor
            ImageViewCompat.setImageTintList(
                binding.secondImage,
                createColorStateList(bgColor, bgDisableColor)
            )
        }

        if (disableColor != null) {
            val disableTintColor = if (disableColor == 0)
                ColorUtils.setAlphaComponent(color, opacity.toInt())
            else disableColor
            ImageViewCompat.setImageTintList(
                binding.firstImage,
                createColorStateList(color, disableTintColor)
            )
        }
    }

    fun applyOverlayColors(bgColor: Int, color: Int,disableBgColor: Int? = null,disableColor: Int? = null) {
        // Any type value other than the two constants leaves the tints unchanged.
        when (overlayImageType) {
            TYPE_TRANSLUCENT -> applyTintColors(bgColor, color,disableBgColor,disableColor)
            TYPE_SOLID -> applySolidColors(bgColor, color)
        }
    }

    /**
     * These single-color tints ignore enabled state, so disabled colors have no effect in this
     * mode.
     */
    fun applySolidColors(bgColor: Int, color: Int) {
        ImageViewCompat.setImageTintList(binding.secondImage, ColorStateList.valueOf(bgColor))
        ImageViewCompat.setImageTintList(binding.firstImage, ColorStateList.valueOf(color))
    }

    /**
     * This replaces only the foreground icon, and its tint is the same in every state.
     */
    fun setIconAndTint(drawableId: Int, tint: Int) {
        binding.firstImage.setImageResource(drawableId)
        ImageViewCompat.setImageTintList(binding.firstImage, ColorStateList.valueOf(tint))
    }

    /**
     * Shows enabledIcon while enabled and disabledIcon while setEnable(false) holds, untinted.
     */
    fun setStateIcons(enabledIcon: Int, disabledIcon: Int) {
        // The state_enabled entry must be added first. The empty set matches everything, so the
        // disabled icon shows only when the image is not enabled.
        binding.firstImage.setImageDrawable(StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_enabled), ContextCompat.getDrawable(context, enabledIcon))
            addState(intArrayOf(), ContextCompat.getDrawable(context, disabledIcon))
        })
    }

    /**
     * These values are compared against overlayImageType, which the constructor reads from
     * chatOverlayImageType.
     */
    companion object {
        const val TYPE_SOLID = 1
        const val TYPE_TRANSLUCENT = 2
    }
}
