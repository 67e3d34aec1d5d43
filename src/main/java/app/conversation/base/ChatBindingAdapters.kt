/*
 * Data-binding adapters that style chat views from the theme currently held in
 * ConversationSDKProviderDelegate's theme LiveData. Each adapter reads that LiveData's present
 * value and returns without touching the view if no theme has been published. Otherwise it
 * resolves the bound style keys to colors, pixel sizes or fonts through the theme and applies them
 * to the view. bindBackground builds its drawable with createBackgroundDrawable, converting the dp
 * corner radius to pixels first. No adapter observes the LiveData, so a later theme change reaches
 * a view only when its binding runs again.
 */
package app.conversation.base

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.cardview.widget.CardView
import androidx.databinding.BindingAdapter
import app.ui.text.CursorDrawableHelper
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.aldania.conversationsdk.base.ConversationSDKProviderDelegate
import com.aldania.conversationsdk.theme.iface.ITheme
import com.aldania.conversationsdk.view.ConversationCustomButton
import com.aldania.conversationsdk.view.ConversationOverlayImageView
import util.DrawableTintUtils
import util.ValueConverter

object ChatBindingAdapters {

    /**
     * Any null argument leaves that property at GradientDrawable's default. For example, a
     * cornerRadius of 24f with fullCorners false or null rounds only the top two corners by 24 px
     * and leaves the bottom ones square.
     */
    @JvmStatic
    fun createBackgroundDrawable(cornerRadius: Float?, backgroundColor: Int?, strokeColor: Int?, width: Int?, fullCorners: Boolean?): GradientDrawable {
        return GradientDrawable().apply {
            backgroundColor?.let {
                // Two equal entries in the gradient color array give a flat fill.
                colors = intArrayOf(it, it)
            }
            shape = GradientDrawable.RECTANGLE
            width?.let {
                // Only the intrinsic width is set; the intrinsic height is passed as 0.
                setSize(it, 0)
            }
            // Only an explicit true rounds all four corners; null takes the top-only branch.
            if(fullCorners == true) {
                // Apply corner radius
                this.cornerRadius = cornerRadius ?: 0f
            } else {
                // Apply corner radius
                val radius = cornerRadius ?: 0f
                cornerRadii = floatArrayOf(
                    radius, radius,  // top-left
                    radius, radius,  // top-right
                    0f, 0f,  //bottom-right
                    0f, 0f   //bottom-left
                )
            }

            // Apply border stroke if color is specified
            strokeColor?.let {
                // The stroke width is fixed in raw pixels and is not scaled by display density,
                // unlike the radius that bindBackground passes in.
                setStroke(3, it)  // 3px width, with custom color
            }
        }
    }

    @JvmStatic
    @BindingAdapter("chat_backgroundColor")
    fun bindChatBackgroundColor(view: View, style: Any?) {
        // Without a theme value the view keeps whatever background it already has.
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // A resolved value of 0 is skipped, so the view keeps its current background instead of
        // becoming transparent.
        if (color != 0) {
            // setCardBackgroundColor recolors the card's own rounded background instead of
            // replacing it the way setBackgroundColor would.
            if (view is CardView) {
                // If the view is a CardView, set the card's background color
                view.setCardBackgroundColor(color)
            } else {
                // For other View types, set the regular background color
                view.setBackgroundColor(color)
            }
        }
    }
    /**
     * With requireAll false, any subset of these attributes triggers the adapter, and the missing
     * ones arrive as null.
     */
    @JvmStatic
    @BindingAdapter(
        value = [
            "chat_background_corners",
            "chat_background_color",
            "chat_border_color",
            "chat_full_corners_enable",
        ],
        requireAll = false
    )
    fun bindBackground(
        view: View,
        backgroundCorners: Any?,
        backgroundColor: Any?,
        borderColor: Any?,
        fullCorners: Boolean?,
    ) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val bgColor = theme.getColor(backgroundColor)
        // Corners default to 8 dp. Example: a value of 12 on a density-3 screen becomes a 36 px
        // radius after the multiplication below.
        val backgroundCornersDp = backgroundCorners?.let {
            ValueConverter.toFloat(it)
        } ?: 8.0f

        val borderColorInt = theme.getColor(borderColor)

        val backgroundDrawable = createBackgroundDrawable(
            backgroundCornersDp * view.resources.displayMetrics.density,
            bgColor,
            borderColorInt,
            null,
            fullCorners
        )
        // This replaces the whole background drawable set earlier on the view.
        view.background = backgroundDrawable
    }

    @JvmStatic
    @BindingAdapter(
        value= [
            "chat_paddingTop",
            "chat_paddingBottom",
            "chat_paddingLeft",
            "chat_paddingRight",
        ], requireAll = false)
    /**
     * Each side whose value is missing or does not resolve keeps its current padding. For example,
     * binding only chat_paddingTop changes the top and leaves the other three sides unchanged.
     */
    fun bindPadding(view: View, topPadding: Any?, bottomPadding: Any?, leftPadding: Any?, rightPadding: Any?) {
        val theme: ITheme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val top = theme.getPixelCount(topPadding, view.context)?.toInt() ?: view.paddingTop
        val bottom = theme.getPixelCount(bottomPadding, view.context)?.toInt() ?: view.paddingBottom
        val left = theme.getPixelCount(leftPadding, view.context)?.toInt() ?: view.paddingLeft
        val right = theme.getPixelCount(rightPadding, view.context)?.toInt() ?: view.paddingRight
        view.setPadding(
            left,
            top,
            right,
            bottom
        )
        view.requestLayout()
    }
    @JvmStatic
    @BindingAdapter(
        value = [
            "chat_marginTop",
            "chat_marginBottom",
            "chat_marginLeft",
            "chat_marginRight",
            "chat_layout_width",
            "chat_layout_height"
        ], requireAll = false
    )
    /**
     * Each margin or size that does not resolve leaves its layout-params field unchanged. The
     * width and height go through the same pixel conversion as the margins.
     */
    fun bindMargin(
        v: View,
        topMargin: Any?,
        bottomMargin: Any?,
        leftMargin: Any?,
        rightMargin: Any?,
        width: Any?,
        height: Any?
    ) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val top = theme.getPixelCount(topMargin, v.context)
        val bottom = theme.getPixelCount(bottomMargin, v.context)
        val left = theme.getPixelCount(leftMargin, v.context)
        val right = theme.getPixelCount(rightMargin, v.context)
        val viewWidth = theme.getPixelCount(width, v.context)
        val viewHeight = theme.getPixelCount(height, v.context)

        // The view must already carry MarginLayoutParams, or this cast throws.
        val layoutParams = v.layoutParams as ViewGroup.MarginLayoutParams
        top?.let {
            layoutParams.topMargin = it.toInt()
        }
        bottom?.let {
            layoutParams.bottomMargin = it.toInt()
        }
        left?.let {
            layoutParams.leftMargin = it.toInt()
        }
        right?.let {
            layoutParams.rightMargin = it.toInt()
        }
        viewWidth?.let {
            layoutParams.width = it.toInt()
        }
        viewHeight?.let {
            layoutParams.height = it.toInt()
        }
        // Reassigning the mutated params makes the parent pick up the new margins and size.
        v.layoutParams = layoutParams
        v.requestLayout()
    }
    /**
     * Both attributes are required, so the adapter runs only when the drawable and the color are
     * bound together.
     */
    @JvmStatic
    @BindingAdapter(value = ["chat_editCursorDrawable", "chat_editCursorColor"], requireAll = true)
    fun bindEditCursorDrawable(
        editTextView: EditText,
        originCursorDrawable: Drawable,
        style: Any?
    ) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // If tinting yields no drawable, the existing cursor is left in place.
        val drawable: Drawable = DrawableTintUtils.tint(originCursorDrawable, color) ?: return
        CursorDrawableHelper.setCursorDrawable(editTextView, drawable)
    }

    @JvmStatic
    @BindingAdapter("chat_imageTint")
    fun bindImageTint(imageView: ImageView, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // SRC_IN paints the theme color through the image's alpha, so the icon's shape stays and
        // its original colors are replaced.
        imageView.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    @JvmStatic
    @BindingAdapter("chat_text_drawableTint")
    fun bindTextDrawableTint(textView: TextView, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        Log.e("chat_text_drawableTint", color.toString())
        // Sides with no drawable hold null and are skipped by the safe call.
        for (drawable in textView.compoundDrawables) {
            drawable?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
    }

    @JvmStatic
    @BindingAdapter("chat_backgroundTint")
    fun bindBackgroundTint(view: View, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // The single color applies to every view state, including pressed and disabled.
        val tintList = ColorStateList.valueOf(color)
        view.backgroundTintList = tintList
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value =[
        "chatBackgroundColor",
        "chatViewIconColor",
        "chatBackgroundDisableColor",
        "chatViewIconDisableColor"
        ]
    )
    /**
     * All four colors are resolved first, but only a ConversationOverlayImageView uses them; other
     * view types are left unchanged.
     */
    fun bindIconColors(
        view: View,
        bc: Any?,
        c: Any?,
        bgdc: Any?,
        idc: Any?,
    ) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val backgroundColor = theme.getColor(bc)
        val iconColor = theme.getColor(c)
        val disabledBackgroundColor = theme.getColor(bgdc)
        val disabledIconColor = theme.getColor(idc)
        if (view is ConversationOverlayImageView) {
            view.applyOverlayColors(
                backgroundColor,
                iconColor,
                disabledBackgroundColor,
                disabledIconColor
            )
        }
    }

    @JvmStatic
    @BindingAdapter("chat_font")
    fun bindFont(view: View, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        // A style that resolves to no font leaves the typeface and size as they are.
        val fontStyle = theme.getFont(style) ?: return
        // TextInputEditText, AppCompatEditText, EditText, AppCompatButton, AppCompatTextView and
        // RadioButton all extend TextView, so the first check already accepts them.
        if(view is TextView
            || view is TextInputEditText
            || view is AppCompatEditText
            || view is EditText
            || view is androidx.appcompat.widget.AppCompatButton
            || view is AppCompatTextView
            || view is RadioButton
            || view is ConversationCustomButton
            ) {
            (view as TextView).typeface = fontStyle.typeface
            // The single-argument textSize setter reads the value as scaled pixels (sp).
            view.textSize = fontStyle.size.toFloat()
        }
    }

    @JvmStatic
    @BindingAdapter(requireAll = false, value = ["chat_padding"])
    fun bindAllPadding(view: View, padding: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        // One resolved value is applied to all four sides; if it does not resolve, every side
        // keeps its current padding.
        val pd = theme.getPixelCount(padding, view.context)
        val paddingLeft = pd?.toInt() ?: view.paddingLeft
        val paddingTop = pd?.toInt() ?: view.paddingTop
        val paddingRight = pd?.toInt() ?: view.paddingRight
        val paddingBottom = pd?.toInt() ?: view.paddingBottom
        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        view.requestLayout()
    }

    @JvmStatic
    @BindingAdapter("chat_textColor")
    fun bindTextColor(view: View, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // EditText, AppCompatTextView and RadioButton are TextViews and are handled here.
        // TextInputLayout is not a TextView and receives the color as its hint color instead.
        if (view is TextView) {
            view.setTextColor(color)
        } else if (view is AppCompatEditText) {
            view.setTextColor(color)
        } else if (view is TextInputEditText) {
            view.setTextColor(color)
        } else if (view is TextInputLayout) {
            view.defaultHintTextColor = ColorStateList.valueOf(color)
        } else if (view is EditText) {
            view.setTextColor(color)
        } else if (view is AppCompatTextView) {
            view.setTextColor(color)
        } else if (view is RadioButton) {
            view.setTextColor(color)
        }
    }

    @JvmStatic
    @BindingAdapter("chat_textColorHint")
    fun bindTextColorHint(view: View, style: Any?) {
        val theme = ConversationSDKProviderDelegate.getThemeLiveData().value ?: return
        val color = theme.getColor(style)
        // Every edit-text type listed below is a TextView, so this branch handles all of them.
        if (view is TextView) {
            view.setHintTextColor(color)
        } else if (view is AppCompatEditText) {
            view.setHintTextColor(color)
        } else if (view is TextInputEditText) {
            view.setHintTextColor(color)
        } else if (view is EditText) {
            view.setHintTextColor(color)
        }
    }

    @JvmStatic
    @BindingAdapter("chat_lineHeight")
    fun bindLineHeight(view: View, style: Any?) {
        // No theme lookup happens here, and style must be a Double; null or any other type throws.
        // Example: 4.0 adds 4 px of extra spacing between lines, with the line-height multiplier
        // left at 1.
        val lineSpacing = (style as Double).toFloat()
        if (view is TextView) {
            view.setLineSpacing(lineSpacing, 1f)
        }
    }
}
