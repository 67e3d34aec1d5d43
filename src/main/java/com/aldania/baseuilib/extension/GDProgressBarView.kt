/*
 * A FrameLayout that inflates a layout holding a ProgressBar and tints the bar's progress
 * drawable, re-tinting it through ThemeAware when the theme changes. The tint and a lower bound
 * for progress are read from the GDProgressBarView styleable at construction. applyTheme later
 * replaces the tint with the theme's success color when one resolves. The starting progress is
 * posted to the view's queue and taken from the clamped process getter.
 */
package com.aldania.baseuilib.extension

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.aldania.go2bank.R
import theme.ThemeManager
import theme.ThemeProvider
import themeable.ThemeAware

class GDProgressBarView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs), ThemeAware {

    companion object {
        const val defaultValue = 0
    }

    /**
     * Starts as the success color resource. The styled attribute in init and the theme color in
     * applyTheme overwrite it.
     */
    var tintColor = ContextCompat.getColor(context, R.color.success)
    /**
     * Lower clamp for the progress shown, for example a computed 4 becomes 10. Index 1 of the
     * styleable can override it.
     */
    var minProgress = 10

    private val progressBar: ProgressBar

    init {
        // Inflated with attachToRoot false, so the view is added to this layout explicitly below.
        val inflate = LayoutInflater.from(context).inflate(R.layout.progress_bar_view, this, false)
        progressBar = inflate.findViewById(R.id.progress_bar)

        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.GDProgressBarView)
            tintColor = styledAttributes.getColor(
                0,
                ContextCompat.getColor(context, R.color.success)
            )
            minProgress = styledAttributes.getInteger(1, 10)
            progressBar.progressTintList = ColorStateList.valueOf(tintColor)
            // SRC_IN replaces the drawable's own colors with the tint wherever the progress draws.
            progressBar.progressTintMode = PorterDuff.Mode.SRC_IN
            styledAttributes.recycle()

            addView(inflate)
            // Posted so the progress is assigned on a later pass of the view's message queue
            // rather than during construction.
            post { progressBar.progress = process }
        }
    }

    override fun applyTheme(update: ThemeAware.ThemeUpdate) {
        // With no current theme this returns before touching the tint.
        val themeProvider: ThemeProvider = ThemeManager.currentTheme.value ?: return
        themeProvider.getColor(themeProvider.themeGlobal()?.color?.success)
            ?.let { colorValue ->
                tintColor = colorValue.toInt()
            }
        // Reapplied even when no theme color resolved, so the bar keeps the last tintColor.
        progressBar.progressTintList = ColorStateList.valueOf(tintColor)
        progressBar.progressTintMode = PorterDuff.Mode.SRC_IN
    }

    private val process: Int
        get() {
            // 0.0 / 0.0 is NaN, so neither bound matches and the result is 0
            val iProgress = 0.0 / 0.0 * 100
            return if (iProgress < minProgress) {
                minProgress
            } else if (iProgress > 100) {
                100
            } else {
                iProgress.toInt()
            }
        }
}
