/*
 * Shows a transaction's contact either as text or as a theme-tinted icon. Init inflates the
 * layout, finds the text and image views and applies the styled attributes. Setting iconText or
 * icon updates the views and calls updateVisibility, which shows the text when it is non-empty and
 * the icon otherwise.
 */
package com.aldania.baseuilib.basecomponent

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider

class TransactionIconView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    val contactText: TextView
    val contactIcon: ImageView

    var iconText: CharSequence? = null
        set(value) {
            field = value
            contactText.text = value
            updateVisibility()
        }

    /**
     * The initializer does not run the setter, so the layout's own image stays until icon is
     * assigned.
     */
    var icon: Int? = R.drawable.classic_light__user_avatar
        set(value) {
            field = value
            if (value != null) {
                contactIcon.setImageResource(field!!)

                // Tint the icon with the theme's primary color.
                val provider = ThemeManager.currentTheme.value as ThemeProvider?
                if (provider != null) {
                    val color = provider.getColor(provider.getThemeGlobal()?.color?.primary)
                    // SRC_IN replaces the icon's colors with the primary color while keeping its
                    // alpha; with no current theme the icon is left untinted.
                    contactIcon.setColorFilter(color!!, PorterDuff.Mode.SRC_IN)
                }
            }
            updateVisibility()
        }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.layout_transaction_icon_view, this, true)
        // Both views must be found before iconText is set below, because its setter writes to
        // contactText.
        contactText = findViewById<TextView>(R.id.tvContact)
        contactIcon = findViewById<ImageView>(R.id.ivContact)
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.TransactionIconView)
        iconText = attributes.getText(1)
        // The text color is applied only when the attribute is set.
        val textColor = attributes.getInt(2, -1)
        // hasValue is needed because the -1 default is itself a valid color, opaque white, so it
        // cannot mark an unset attribute.
        if (attributes.hasValue(2)) {
            contactText.setTextColor(textColor)
        }
        val fontFamily = attributes.getString(3)
        val typeFace = fontFamily.let { Typeface.create(it, Typeface.NORMAL) }
        if (typeFace != null) {
            contactText.setTypeface(typeFace)
        }
        val fontSize = attributes.getFloat(4, -1f)
        // Any non-negative size is applied, including zero, through setTextSize(float), which uses
        // sp units.
        if (fontSize > -1) {
            contactText.setTextSize(fontSize)
        }
        attributes.recycle()
    }

    fun updateVisibility() {
        val isIconOnly = iconText.isNullOrEmpty()
        if (isIconOnly) {
            // INVISIBLE rather than GONE keeps the hidden view's space, so switching between text
            // and icon does not change the layout size.
            contactText.visibility = INVISIBLE
            contactIcon.visibility = VISIBLE
        } else {
            contactText.visibility = VISIBLE
            contactIcon.visibility = INVISIBLE
        }
    }

    fun setIconBackground(drawable: Drawable) {
        val contact = findViewById<ConstraintLayout>(R.id.clMain)
        contact.background = drawable
    }

    fun setTextColor(@ColorInt color: Int) {
        contactText.setTextColor(color)
    }

    fun setTextSize(size: Float) {
        contactText.setTextSize(size)
    }

    fun setTypeFace(typeface: Typeface?) {
        contactText.setTypeface(typeface)
    }
}
