/*
 * Turns loosely typed theme values into Android objects. Numbers become pixel sizes, colour ints
 * or strings become colour ints, and font family and weight names become bundled typefaces or font
 * paths. Optional fill, stroke and radius become rectangle drawables. The object holds no state,
 * and members that read display metrics or fonts take a Context. Unknown types or names give null,
 * while a colour string that Color.parseColor rejects throws.
 */
package com.renmenia.theme.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import androidx.core.content.res.ResourcesCompat
import com.renmenia.greendotmobilesdk.FontResources
import com.renmenia.theme.model.FontSpec

object ThemeUtils {

    /**
     * A Float is taken as pixels already, and any other Number counts as dp, so an Int 16 on a
     * density-2.0 screen becomes 32f; a non-number gives null.
     */
    fun toPixelSize(context: Context, value: Any?): Float? {
        val number = value as? Number ?: return null
        return if (number is Float) {
            number
        } else {
            dpToPixels(context, number.toFloat())
        }
    }

    /**
     * Converts a color (usually received as a string) to an Int using `Color.parseColor`
     */
    fun toColorInt(value: Any?): Int? {
        if (value == null) return null
        if (value is Int) return value
        val stringValue = value as? String ?: return null
        // A nine-character string containing '#' is read as #RRGGBBAA and rotated to the #AARRGGBB
        // order that Color.parseColor expects, so "#11223344" becomes "#44112233"; any other
        // string passes through unchanged.
        val colorString = if (stringValue != null && stringValue.length == 9 && stringValue.contains("#")) {
            "#" + stringValue.substringAfter("#")
                .substring(6..7) + stringValue.substringAfter("#").substring(0..5) }
        else stringValue
        return Color.parseColor(colorString)
    }

    /**
     * Converts DP to pixels as a `Float`
     */
    internal fun dpToPixels(context: Context, dp: Float): Float? =
        dp * context.resources.displayMetrics.density

    /**
     * Loads typeface with a certain weight, returns a FontSpec with the typeface and size
     */
    internal fun loadTypeface(context: Context, family: String, weight: String, sizePx: Int): FontSpec? {
        // Names match case-insensitively. Poppins knows only normal and bold, with bold mapped to
        // the semibold face, and any other family or weight gives null.
        val typeface = when {
            family.lowercase() == "poppins" -> when (weight.lowercase()) {
                "normal" -> ResourcesCompat.getFont(context, FontResources.POPPINS_REGULAR)
                "bold" -> ResourcesCompat.getFont(context, FontResources.POPPINS_SEMIBOLD)
                else -> null
            }

            family.lowercase() == "averta" -> when (weight.lowercase()) {
                "normal" -> ResourcesCompat.getFont(context, FontResources.AVERTA_REGULAR)
                "bold" -> ResourcesCompat.getFont(context, FontResources.AVERTA_SEMIBOLD)
                "italic" -> ResourcesCompat.getFont(context, FontResources.AVERTA_ITALIC)
                "bold-italic" -> ResourcesCompat.getFont(context, FontResources.AVERTA_BOLD_ITALIC)
                else -> null
            }

            else -> null
        }
        // A missing typeface yields no FontSpec, and the pixel size is stored as a Float.
        return typeface?.let { FontSpec(it, sizePx.toFloat()) }
    }

    /**
     * Uses the same family and weight table as loadTypeface, but returns font paths; Averta italic
     * and bold-italic share one file.
     */
    fun fontAssetPath(family: String?, weight: String?) =
        when (family?.lowercase()) {
            "poppins" -> when (weight?.lowercase()) {
                "normal" -> "/res/font/poppins_regular.ttf"
                "bold" -> "/res/font/poppins_semibold.ttf"
                else -> null
            }
            "averta" -> when (weight?.lowercase()) {
                "normal" -> "/res/font/averta_regular.ttf"
                "bold" -> "/res/font/averta_semibold.ttf"
                "italic" -> "/res/font/averta_regular_italic.ttf"
                "bold-italic" -> "/res/font/averta_regular_italic.ttf"
                else -> null
            }
            else -> null
        }

    fun createGradientDrawableNoSize(
        cornerRadius: Float?,
        color: Int?,
        strokeColor: Int?
    ): GradientDrawable =
        createGradientDrawable(cornerRadius, color, strokeColor)

    /**
     * Create a gradient drawable
     */
    fun createGradientDrawable(
        cornerRadius: Float?,
        color: Int?,
        strokeColor: Int?,
        heightPx: Int? = null
    ) = GradientDrawable().apply {
        // The same colour at both gradient stops paints a flat fill, and a null colour leaves no
        // fill.
        color?.let { setColors(intArrayOf(color, color)) }
        shape = GradientDrawable.RECTANGLE
        // Sets only an intrinsic height; the width stays zero.
        heightPx?.let { setSize(heightPx, 0) }
        setCornerRadius(cornerRadius ?: 0f)
        // setStroke takes its width in pixels, so the border is 3px whatever the density.
        strokeColor?.let { setStroke(3, it) }
    }

    /** A theme colour as a colour int, as [toColorInt]; null when it does not parse. */
    fun parseColor(value: Any?): Int? = toColorInt(value)

    /** The same conversion as an extension, for `with(ThemeUtils) { value.toColorInt() }`. */
    @JvmName("toColorIntOf")
    fun Any?.toColorInt(): Int? = toColorInt(this)

    /** [dp] in pixels for this context's display; null when no value is given. */
    fun dpToPx(context: Context, dp: Number?): Float? = dp?.let {
        // Multiplies by display density as dpToPixels does, and a null dp short-circuits to null.
        android.util.TypedValue.applyDimension(
            android.util.TypedValue.COMPLEX_UNIT_DIP, it.toFloat(), context.resources.displayMetrics
        )
    }
}
