/*
 * Applies theme values to Android views through data-binding adapters: rounded, bordered and
 * shadowed backgrounds, colors and tints, fonts, margins, sizes, dividers and text cursors. Values
 * come either from a ThemeModel or from untyped layout expressions. Colors are accepted as an Int
 * or a hex string, and a 9-character string is reordered from #RRGGBBAA to #AARRGGBB before
 * Color.parseColor. toDimension reads Int and Double values as dp and Float values as pixels.
 * bindModalBackground and bindBackgroundShadow both end in applyLayeredBackground, which copies a
 * layered shadow drawable, rounds and colors two of its layers, and shifts the view's bottom
 * padding by the shadow inset. The object has no fields, so all state lives on the views.
 */
package com.renmenia.theme

import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.annotation.Dimension
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.card.MaterialCardView
import com.google.android.material.textfield.TextInputLayout
import com.renmenia.greendotmobilesdk.ColorPalette
import com.renmenia.greendotmobilesdk.R
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils

object ThemeBindingAdapters {
    /**
     * Gives a view rounded top corners and square bottom corners on the layered shadow background.
     * A Float radius from the theme is used unchanged as pixels, while any other number goes
     * through ThemeUtils.dpToPixels. So 16 becomes a dp value but 16f stays 16 px. With no radius,
     * the top corners are square too.
     */
    @JvmStatic
    @BindingAdapter("t_bg_modal")
    fun bindModalBackground(view: View, theme: ThemeModel) {
        val context = view.context
        val topRadiusDp = theme.modalCornerRadius()
        val topRadiusPx = when (topRadiusDp) {
            null -> null
            is Float -> topRadiusDp
            else -> ThemeUtils.dpToPixels(context, topRadiusDp.toFloat())
        }
        applyLayeredBackground(
            view = view,
            theme = theme,
            topRadiusDp = topRadiusPx ?: 0f,
            bottomRadiusDp = 0f
        )
    }

    /**
     * Each attribute is optional. The radius falls back to theme.cornerRadius(), and the two
     * exclude flags square off the top or bottom corners, but only for views that are not a
     * MaterialCardView.
     */
    @JvmStatic
    @BindingAdapter(
        value = ["t_bg_shadow", "t_bg_radius", "t_top_corner_exclude", "t_bottom_corner_exclude"],
        requireAll = false
    )
    fun bindBackgroundShadow(
        view: View,
        theme: ThemeModel,
        radiusDp: Int?,
        excludeTop: Boolean?,
        excludeBottom: Boolean?
    ) {
        // An explicit t_bg_radius wins over the theme. For example, t_bg_radius 4 with a theme
        // radius of 12 gives 4.
        val effectiveRadius = radiusDp ?: theme.cornerRadius()
        when (view) {
            is MaterialCardView -> {
                // Shadow from cardView
                val radiusPx = effectiveRadius.toDimension() ?: 0f
                // Setting elevation to 0 removes the card's own shadow, so the only shadow is the
                // one drawn by the layered background.
                view.elevation = 0f
                // Setting view radius that styling shadow
                view.radius = radiusPx
                // With a zero radius, or a radius that toDimension cannot read, the card keeps its
                // current background and only its radius is reset.
                if (radiusPx != 0f) {
                    applyLayeredBackground(
                        view = view,
                        theme = theme,
                        topRadiusDp = radiusPx,
                        bottomRadiusDp = radiusPx
                    )
                }
            }
            else -> {
                // Shadow from background
                val rPx = effectiveRadius?.let { ThemeUtils.dpToPixels(view.context, it.toFloat()) } ?: 0f
                // An exclude flag of true sets that edge's corners to 0. A null or false flag
                // keeps the radius.
                applyLayeredBackground(
                    view = view,
                    theme = theme,
                    topRadiusDp = if (excludeTop == true) 0f else rPx,
                    bottomRadiusDp = if (excludeBottom == true) 0f else rPx
                )
            }
        }
    }

    /**
     * width and height are set on the layout params as given
     */
    @JvmStatic
    @BindingAdapter(value = ["t_width_dynamic", "t_height_dynamic"], requireAll = false)
    fun bindDynamicSize(v: View, width: Int?, height: Int?) {
        // A null width or height leaves that dimension as it is. Values are raw pixels, or the
        // MATCH_PARENT and WRAP_CONTENT constants. The view must already have layout params.
        width?.let { v.layoutParams.width = it }
        height?.let { v.layoutParams.height = it }
        // Changing the params in place does not re-measure the view by itself, so a layout pass is
        // requested here.
        v.requestLayout()
    }

    /**
     * Tints the view's existing background drawable. A view with no background is left unchanged.
     */
    @JvmStatic
    @BindingAdapter("t_background_tint")
    fun bindBackgroundTint(view: View?, color: Any?) {
        // An Int passes through as a color int, and a String is parsed. A 7-character "#RRGGBB"
        // string, or a color name, reaches Color.parseColor unchanged.
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // Color.parseColor reads a 9-character string as #AARRGGBB. This block rewrites a
                // #RRGGBBAA value to that order, so "#12345678" becomes "#78123456".
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                // Color.parseColor throws IllegalArgumentException for a string it does not
                // recognize.
                Color.parseColor(hexColor)
            }
        }

        if (colorInt != null && view != null) {
            val bgDrawable = view.background
            bgDrawable?.setTint(colorInt)
        }
    }

    /**
     * radius, fillColor, strokeColor (in dp)
     */
    @JvmStatic
    @BindingAdapter(
        value = ["t_background_corners", "t_background_color", "t_border_color"],
        requireAll = false
    )
    /**
     * Radius, fill and border are each optional. The radius becomes pixels through toDimension, so
     * 8 is read as 8 dp and 8f as 8 px.
     */
    fun bindBackgroundCorners(view: View, radius: Any?, fill: Any?, stroke: Any?) {
        val fillColor = ThemeUtils.toColorInt(fill)
        val radiusPx = radius.toDimension()
        val strokeColor = ThemeUtils.toColorInt(stroke)
        // MaterialCardView is a subclass of CardView, so it has to be matched first, or its stroke
        // color would never be set. A plain CardView gets only the fill and radius.
        when (view) {
            is MaterialCardView -> {
                if (fillColor != null) {
                    view.setCardBackgroundColor(fillColor)
                }
                if (strokeColor != null) {
                    view.strokeColor = strokeColor
                }
                // radiusPx is already a Float or null, so toDimension returns it unchanged. A null
                // radius keeps the card's current radius.
                radiusPx.toDimension()?.let { view.radius = it }
            }
            is CardView -> {
                if (fillColor != null) {
                    view.setCardBackgroundColor(fillColor)
                }
                radiusPx.toDimension()?.let { view.radius = it }
            }
            else -> {
                // For any other view, the background is replaced by a new drawable from
                // ThemeUtils, and any earlier background is dropped.
                view.background =
                    ThemeUtils.createGradientDrawableNoSize(
                        cornerRadius = radiusPx,
                        color = fillColor,
                        strokeColor = strokeColor
                    )
            }
        }
    }

    /**
     * radius, fillColor, strokeOuterColor, strokeInnerColor (in dp)
     */
    @JvmStatic
    @BindingAdapter(
        value = ["t_background_outer_corners", "t_background_color", "t_border_outer_color", "t_border_inner_color"],
        requireAll = false
    )
    /**
     * Draws a double border when t_border_outer_color is set, and a single border otherwise.
     */
    fun bindOuterCornerBackground(
        view: View,
        radius: Any?,
        fill: Any?,
        strokeOuter: Any?,
        strokeInner: Any?
    ) {
        val fillColor = ThemeUtils.toColorInt(fill)
        val radiusPx = radius.toDimension()
        // The color from t_border_outer_color becomes the 1.5-sized stroke on the outerBorder
        // layer. The color from t_border_inner_color becomes the 3-sized stroke on the innerBorder
        // layer, and it is also the stroke in the single-border case.
        val innerStrokeColor = ThemeUtils.toColorInt(strokeOuter)
        val outerStrokeColor = ThemeUtils.toColorInt(strokeInner)

        if (strokeOuter != null) {
            // The double-border resource must be a LayerDrawable whose outerBorder and innerBorder
            // layers are GradientDrawables. Otherwise these casts throw.
            view.setBackgroundResource(R.drawable.theme_double_border_background)
            val bgDrawable = view.background as LayerDrawable
            val outerShadow = bgDrawable.findDrawableByLayerId(ViewIds.outerBorder) as GradientDrawable
            val innerShadow = bgDrawable.findDrawableByLayerId(ViewIds.innerBorder) as GradientDrawable

            if (radiusPx != null) {
                // The outerBorder layer's radius is one pixel smaller than the innerBorder
                // layer's. For example, a radius of 16 px gives 15 px and 16 px.
                outerShadow.cornerRadius = radiusPx - 1
                innerShadow.cornerRadius = radiusPx
            }
            // The fill color goes only on the outerBorder layer.
            if (fillColor != null) {
                outerShadow.setColor(fillColor)
            }
            // If ThemeUtils.toPixelSize returns null, the stroke falls back to 1 px. A missing
            // color draws the stroke as transparent.
            outerShadow.setStroke(
                ThemeUtils.toPixelSize(view.context, 1.5)?.toInt() ?: 1,
                innerStrokeColor ?: Color.TRANSPARENT
            )
            innerShadow.setStroke(
                ThemeUtils.toPixelSize(view.context, 3)?.toInt() ?: 3,
                outerStrokeColor ?: Color.TRANSPARENT
            )
        }
        else {
            // Without an outer color, a single drawable uses the t_border_inner_color value as its
            // stroke.
            view.background =
                ThemeUtils.createGradientDrawableNoSize(
                        cornerRadius = radiusPx,
                        color = fillColor,
                        strokeColor = outerStrokeColor,
                )
        }
    }

    /**
     * Replaces the background with a vertical gradient of ColorPalette.shadow. The alpha goes from
     * 0 at the top, through 0x08, to 0x1e (30 of 255) at the bottom. The ThemeModel argument is
     * not read.
     */
    @JvmStatic
    @BindingAdapter(value = ["t_top_shadow"])
    fun bindTopShadow(view: View, theme: ThemeModel) {
        val direction = GradientDrawable.Orientation.TOP_BOTTOM
        val colorsMain = ContextCompat.getColor(view.context, ColorPalette.shadow)

        val shadowColor1 = ColorUtils.setAlphaComponent(colorsMain, 0x00)
        val shadowColor2 = ColorUtils.setAlphaComponent(colorsMain, 0x08)
        val shadowColor3 = ColorUtils.setAlphaComponent(colorsMain, 0x1e)

        view.background = GradientDrawable(direction, intArrayOf(shadowColor1, shadowColor2, shadowColor3))
    }

    /**
     * Colors an ImageView's image, or an EditText's background, with the given color. Other view
     * types and null colors are ignored.
     */
    @JvmStatic
    @BindingAdapter("t_colorFilterScrIn")
    fun bindColorFilter(view: View?, color: Any?) {
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // A 9-character string such as "#FF000080" becomes "#80FF0000", which is red at
                // about half opacity.
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                Color.parseColor(hexColor)
            }
        }

        if (colorInt != null) {
            when (view) {
                is ImageView -> {
                    // SRC_IN keeps the image's alpha and replaces its colors with the given color.
                    view.setColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                }

                is EditText -> {
                    val background = view.background
                    if (background != null) {
                        // From API 29 the filter is built from BlendMode. Older versions use the
                        // PorterDuff overload. Both use SRC_ATOP, so the color is drawn only over
                        // the background's opaque pixels.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            background.colorFilter = BlendModeColorFilter(colorInt, BlendMode.SRC_ATOP)
                        } else {
                            background.setColorFilter(colorInt, PorterDuff.Mode.SRC_ATOP)
                        }
                        view.background = background
                    }

                }
            }
        }
    }

    /**
     * family, weight, size (in sp)
     */
    @JvmStatic
    @BindingAdapter(value = ["t_font_family", "t_font_weight", "t_font_size"], requireAll = true)
    fun bindFont(view: View, family: Any?, weight: Any?, pxSize: Any?) {
        // requireAll = true, so all three values are present. They must be a String, a String and
        // an Int (a null size leaves the view its size), or these casts throw ClassCastException.
        val fontSpec = ThemeUtils.loadTypeface(
            view.context,
            family as String,
            weight as String,
            (pxSize ?: 0) as Int
        )
        // A null result from loadTypeface, or a view that is not a TextView, leaves the font
        // unchanged.
        if (fontSpec != null && view is TextView) {
            view.typeface = fontSpec.typeface
            // Dimension.SP has the value 2, the same as TypedValue.COMPLEX_UNIT_SP, so the size is
            // read as sp. The size is applied only when one was given.
            if (pxSize != null) view.setTextSize(Dimension.SP, fontSpec.size)
        }
    }

    /**
     * A null color falls back to white. The divider drawable is colored and then attached in the
     * way each supported container expects. Other view types get nothing.
     */
    @JvmStatic
    @BindingAdapter("t_divider")
    fun bindDivider(view: View, color: Any?) {
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // Moves the last two hex digits to the front, so "#AABBCC40" is parsed as
                // "#40AABBCC".
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                Color.parseColor(hexColor)
            }
        } ?: Color.WHITE

        // mutate() keeps setColor from changing other users of the theme_divider drawable. The
        // cast throws if the resource is missing or is not a GradientDrawable.
        val shd = ResourcesCompat.getDrawable(
            view.resources,
            R.drawable.theme_divider,
            null
        )?.mutate() as GradientDrawable
        shd.setColor(colorInt)
        when (view) {
            is LinearLayout -> {
                view.dividerDrawable = shd
                // SHOW_DIVIDER_MIDDLE draws dividers only between children, not before the first
                // or after the last.
                view.showDividers = LinearLayout.SHOW_DIVIDER_MIDDLE
            }
            is RecyclerView -> {
                // A RecyclerView has no divider property, so the drawable is handed to an
                // IncomeExpense item decoration.
                view.addItemDecoration(IncomeExpense(shd))
            }
            is ListView -> {
                view.divider = shd
            }
        }
    }

    /**
     * top, bottom, end (in dp)
     */
    @JvmStatic
    @BindingAdapter(
        value = ["t_marginTop", "t_marginBottom", "t_marginEnd"],
        requireAll = false
    )
    /**
     * The t_marginEnd value arrives as right and is written to rightMargin. Each value goes
     * through ThemeUtils.toPixelSize.
     */
    fun bindMargins(
        v: View,
        top: Any?,
        bottom: Any?,
        right: Any?
    ) {
        val topDp = ThemeUtils.toPixelSize(v.context, top)
        val bottomDp = ThemeUtils.toPixelSize(v.context, bottom)
        val leftDp = ThemeUtils.toPixelSize(v.context, null)
        val rightDp = ThemeUtils.toPixelSize(v.context, right)
        val widthDp = ThemeUtils.toPixelSize(v.context, null)
        val heightDp = ThemeUtils.toPixelSize(v.context, null)

        // The view's layout params must be MarginLayoutParams, or this cast throws.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        // A null size keeps the existing margin. toInt drops any fraction, so 10.7 px becomes 10.
        if (topDp != null) {
            layoutParams.topMargin = topDp.toInt()
        }
        if (bottomDp != null) {
            layoutParams.bottomMargin = bottomDp.toInt()
        }
        if (leftDp != null) {
            layoutParams.leftMargin = leftDp.toInt()
        }
        if (rightDp != null) {
            layoutParams.rightMargin = rightDp.toInt()
        }
        if (widthDp != null) {
            layoutParams.width = widthDp.toInt()
        }
        if (heightDp != null) {
            layoutParams.height = heightDp.toInt()
        }
        v.layoutParams = layoutParams
        v.requestLayout()
    }

    /**
     * Colors every compound drawable of a TextView (start, top, end and bottom). Empty slots are
     * skipped through the safe call.
     */
    @JvmStatic
    @BindingAdapter("t_drawable_tint")
    fun bindDrawableTint(view: View?, color: Any?) {
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // For example, "#00FF00CC" becomes "#CC00FF00".
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                Color.parseColor(hexColor)
            }
        }

        if (colorInt != null) {
            when (view) {
                is TextView -> {
                    view.compoundDrawablesRelative.forEach { drawable ->
                        drawable?.colorFilter = PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }
    }

    /**
     * color, width, corner radius (in dp) of the text cursor; applied on API 29 and above
     */
    @JvmStatic
    @BindingAdapter(
        "t_cursor_color",
        "t_cursor_width",
        "t_cursor_corner"
    )
    /**
     * All three attributes are required because requireAll defaults to true. Width and corner pass
     * through toDimension, and the width is truncated to whole pixels.
     */
    fun bindCursor(view: View, color: Any?, width: Any?, corner: Any?) {
        val colorInt = ThemeUtils.toColorInt(color)
        val widthPx = width.toDimension()?.toInt()
        val cornerPx = corner.toDimension()

        when (view) {
            is TextView -> {
                // TextView.textCursorDrawable exists only from API 29. Below that, nothing is
                // applied.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The computed cursor width is passed to the helper's heightPx parameter.
                    val drawable = ThemeUtils.createGradientDrawable(
                        cornerRadius = cornerPx,
                        color = colorInt,
                        strokeColor = null,
                        heightPx = widthPx
                    )

                    view.textCursorDrawable = drawable
                }
            }
        }
    }

    /**
     * Sets the text color of a TextView. For a TextInputLayout, it sets only the default hint
     * color.
     */
    @JvmStatic
    @BindingAdapter("t_textColor")
    fun bindTextColor(view: View, color: Any?) {
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // For example, "#1E90FF80" becomes "#801E90FF".
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                Color.parseColor(hexColor)
            }
        }

        if (colorInt != null) {
            when (view) {
                is TextView -> {
                    view.setTextColor(colorInt)
                }
                is TextInputLayout -> {
                    val colorStateList = ColorStateList.valueOf(colorInt)
                    view.setDefaultHintTextColor(colorStateList)
                }
            }
        }
    }

    @JvmStatic
    @BindingAdapter("t_lineHeight")
    fun bindLineHeight(view: View, heightPx: Any?) {
        // The value must be a non-null Float, or this cast throws.
        val lineSpacing = heightPx as Float
        when (view) {
            is TextView -> {
                // The value is added as extra pixels between lines, with a multiplier of 1. For
                // example, 4f adds 4 px to each line's height.
                view.setLineSpacing(lineSpacing, 1f)
            }
        }
    }

    /**
     * Sets a plain color background, which replaces the shaped backgrounds the other adapters
     * build.
     */
    @JvmStatic
    @BindingAdapter("t_bg_color")
    fun bindBackgroundColor(view: View, color: Any?) {
        val colorInt = when (color) {
            null -> null
            is Int -> color
            else -> {
                var hexColor = color as? String

                // For example, "#FFFFFF99" becomes "#99FFFFFF".
                if (hexColor != null && hexColor.length == 9 && hexColor.startsWith("#")) {
                    // rearrange the parts of a 9-character hex color
                    val colorString = StringBuilder()
                    val colorSign = "#"

                    val substr = "${hexColor.removePrefix(colorSign).substring(0..5)}"
                    val repeatedPart = "${hexColor.removePrefix(colorSign).substring(6..7)}"
                    colorString.append(colorSign).append(repeatedPart).append(substr)
                    hexColor = colorString.toString()
                }
                Color.parseColor(hexColor)
            }
        }

        if (colorInt != null) {
            view.setBackgroundColor(colorInt)
        }
    }

    /**
     * Int and Double values are dp, converted with the system display metrics rather than the
     * view's own resources. At density 2.75, an Int 8 becomes 22f. A Float is taken as pixels, and
     * anything else gives null.
     */
    fun Any?.toDimension(): Float? {
        return when (this) {
            is Double -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                toFloat(),
                Resources.getSystem().displayMetrics
            )
            is Int -> TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                toFloat(),
                Resources.getSystem().displayMetrics
            )
            is Float -> this
            else -> null
        }
    }

    /**
     * The eight values are x/y radius pairs for each corner, clockwise from the top-left, in
     * pixels. The drawable is changed in place and then returned.
     */
    fun applyCornerRadii(
        drawable: GradientDrawable,
        topRadius: Float,
        bottomRadius: Float,
        color: Int
    ): GradientDrawable {
        drawable.cornerRadii = floatArrayOf(
            topRadius, topRadius,     // top-left
            topRadius, topRadius,     // top-right
            bottomRadius, bottomRadius, // bottom-right
            bottomRadius, bottomRadius  // bottom-left
        )
        drawable.setColor(color)
        return drawable
    }

    /**
     * @param topRadiusDp radius for top corners
     * @param bottomRadiusDp radius for bottom corners
     */
    fun applyLayeredBackground(
        view: View,
        theme: ThemeModel,
        topRadiusDp: Float,
        bottomRadiusDp: Float
    ) {
        // Despite the Dp suffix, both radii are used directly as pixel values on the drawable's
        // corners.
        val context = view.context
        val baseBackground = ContextCompat.getDrawable(context, R.drawable.theme_shadow_background) as LayerDrawable
        // mutate() separates this drawable from the state cached for the resource, and
        // newDrawable() creates a fresh instance. If there is no constant state, the mutated
        // drawable itself is used.
        val freshBackground = (baseBackground.mutate().constantState?.newDrawable()
            ?: baseBackground) as LayerDrawable

        val idOuterShadow = ViewIds.shadowLayer
        val idInnerShadow = ViewIds.backgroundLayer

        var strokeColorHex = theme.shadowColor()
        var fillColorHex = theme.backgroundColor()
        // A null shadow color becomes white. A 9-character value gets the same #RRGGBBAA to
        // #AARRGGBB reorder as in the adapters.
        var innerColor = if (strokeColorHex != null) {
            if (strokeColorHex.length == 9 && strokeColorHex.startsWith("#")) {
                // rearrange the parts of a 9-character hex color
                val colorString = StringBuilder()
                val colorSign = "#"

                val substr = "${strokeColorHex.removePrefix(colorSign).substring(0..5)}"
                val repeatedPart = "${strokeColorHex.removePrefix(colorSign).substring(6..7)}"
                colorString.append(colorSign).append(repeatedPart).append(substr)
                strokeColorHex = colorString.toString()
            }
            Color.parseColor(strokeColorHex)
        } else {
            Color.WHITE
        }
        // The background color is parsed as given, with no reorder, so a 9-character value here is
        // read as #AARRGGBB.
        var outerColor = Color.parseColor(fillColorHex)

        // The backgroundLayer layer gets the theme background color. The shadowLayer layer gets
        // the shadow color.
        val outerDrawable = freshBackground.findDrawableByLayerId(idInnerShadow) as GradientDrawable
        val innerDrawable = freshBackground.findDrawableByLayerId(idOuterShadow) as GradientDrawable

        applyCornerRadii(outerDrawable, topRadiusDp, bottomRadiusDp, outerColor)
        applyCornerRadii(innerDrawable, topRadiusDp, bottomRadiusDp, innerColor)

        val layerCount = freshBackground.numberOfLayers
        // The bottom inset of the last layer is how far the shadow reaches below the content. The
        // view's padding grows by that amount.
        val blurHeight = freshBackground.getLayerInsetBottom(layerCount - 1)
        val previousBackground = view.background as? LayerDrawable
        // If the current background already came from this method, its inset is removed first, so
        // rebinding does not stack padding. For example, padding 16 with inset 12 becomes 28 on
        // the first bind and stays 28 afterwards.
        val previousInset = if (previousBackground != null &&
            previousBackground.findDrawableByLayerId(idOuterShadow) != null
        ) {
            previousBackground.getLayerInsetBottom(previousBackground.numberOfLayers - 1)
        } else {
            0
        }
        val paddingBottomPx = view.paddingBottom - previousInset + blurHeight

        view.setPadding(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            paddingBottomPx
        )

        // The new background is set only after the padding is adjusted. The next call reads this
        // background back to find the previous inset.
        view.background = freshBackground
    }

    @JvmStatic
    @BindingAdapter("app:src")
    fun bindImageSrc(imageView: ImageView, resource: Int) {
        // The Int is a drawable resource id and is passed straight to setImageResource.
        imageView.setImageResource(resource)
    }

    /** A theme value as a float: numbers as they are, strings parsed; anything else is null. */
    @JvmStatic
    fun parseFloat(value: Any?): Float? = when (value) {
        is Number -> value.toFloat()
        is String -> value.trim().removeSuffix("dp").removeSuffix("px").toFloatOrNull()
        else -> null
    }
}
