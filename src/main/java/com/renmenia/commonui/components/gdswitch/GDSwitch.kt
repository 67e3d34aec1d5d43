/*
 * Builds a SwitchCompat whose thumb and track are drawn from the colors, radii and alpha in the
 * injected ThemeModel. The init block resolves those values and builds a checked and an unchecked
 * drawable for both thumb and track. It wraps each pair in a StateListDrawable keyed on
 * state_checked and installs them, so the widget changes its look by itself when the checked state
 * changes. setEnabled and updateAlpha share the dimmingEnabled flag to fade the view while it is
 * disabled, and onTouchEvent drops touches that land left of the track.
 */
package com.renmenia.commonui.components.gdswitch

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ThemeBindingAdapters
import com.renmenia.theme.model.ThemeModel
import com.renmenia.theme.utils.ThemeUtils
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GDSwitch(context: Context, attrs: AttributeSet?) :
    SwitchCompat(context, attrs), KoinComponent {

    /**
     * Resolved lazily through the overridden getKoin on first read, which happens inside init.
     */
    private val themeModel: ThemeModel by inject()
    /**
     * Stays false until init has installed the drawables; while it is false updateAlpha does
     * nothing, so a setEnabled call that arrives earlier leaves alpha untouched.
     */
    private var dimmingEnabled = false

    init {

        // A color that fails to parse falls back to -1, which as an ARGB int is opaque white.
        val colorChecked = ThemeUtils.parseColor(themeModel.checkedColor) ?: -1
        val colorUnchecked = ThemeUtils.parseColor(themeModel.uncheckedColor) ?: -1
        val thumbColor = ThemeUtils.parseColor(themeModel.thumbColor) ?: -1
        dimmingEnabled = true
        // The track is sized 56 by 28 dp; if a conversion yields null, that dimension becomes -1.
        val trackWidth = ThemeUtils.dpToPx(context, 56)?.toInt() ?: -1
        val trackHeight = ThemeUtils.dpToPx(context, 28)?.toInt() ?: -1
        val trackRadius =
            ThemeUtils.dpToPx(context, themeModel.outerRadius) ?: -1f
        val thumbRadius =
            ThemeUtils.dpToPx(context, themeModel.thumbRadius) ?: -1f

        // Checked and unchecked tracks differ only in color; both take the theme's outer radius.
        val trackDrawableChecked = GradientDrawable().apply {
            ThemeBindingAdapters.applyCornerRadii(this, trackRadius, trackRadius, colorChecked)
            setSize(trackWidth, trackHeight)
        }

        val trackDrawableUnchecked = GradientDrawable().apply {
            ThemeBindingAdapters.applyCornerRadii(this, trackRadius, trackRadius, colorUnchecked)
            setSize(trackWidth, trackHeight)
        }

        // These casts throw unless each resource is a LayerDrawable. The lookups below also need
        // layers with trackLayerId and thumbInnerId to exist and to be GradientDrawables, or
        // construction fails.
        val thumbDrawableChecked = ContextCompat.getDrawable(
            context, ResourceIds.switchThumbChecked
        ) as LayerDrawable

        val thumbDrawableUnchecked = ContextCompat.getDrawable(
            context, ResourceIds.switchThumbUnchecked
        ) as LayerDrawable

        // Only the checked thumb gets this tint, and the step is skipped when no layer has
        // thumbLayerId.
        thumbDrawableChecked.findDrawableByLayerId(ViewIds.thumbLayerId)?.let {
            DrawableCompat.setTint(it, colorChecked)
        }
        // The trackLayerId layer inside each thumb takes the checked or unchecked color, while the
        // thumbInnerId layers in both take thumbColor.
        ThemeBindingAdapters.applyCornerRadii(
            thumbDrawableChecked.findDrawableByLayerId(ViewIds.trackLayerId) as GradientDrawable,
            thumbRadius, thumbRadius, colorChecked
        )
        ThemeBindingAdapters.applyCornerRadii(
            thumbDrawableUnchecked.findDrawableByLayerId(ViewIds.trackLayerId) as GradientDrawable,
            thumbRadius, thumbRadius, colorUnchecked
        )
        ThemeBindingAdapters.applyCornerRadii(
            thumbDrawableChecked.findDrawableByLayerId(ViewIds.thumbInnerId) as GradientDrawable,
            thumbRadius, thumbRadius, thumbColor
        )
        ThemeBindingAdapters.applyCornerRadii(
            thumbDrawableUnchecked.findDrawableByLayerId(ViewIds.thumbInnerId) as GradientDrawable,
            thumbRadius, thumbRadius, thumbColor
        )

        // The two entries cover both values of state_checked, so exactly one of them always
        // matches.
        val thumbDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), thumbDrawableChecked)
            addState(intArrayOf(-android.R.attr.state_checked), thumbDrawableUnchecked)
        }

        val trackDrawable = StateListDrawable().apply {
            addState(intArrayOf(android.R.attr.state_checked), trackDrawableChecked)
            addState(intArrayOf(-android.R.attr.state_checked), trackDrawableUnchecked)
        }

        setThumbDrawable(thumbDrawable)
        setTrackDrawable(trackDrawable)
        // Applies the starting alpha now that dimmingEnabled is true.
        updateAlpha()
    }

    fun updateAlpha() {
        if (dimmingEnabled) {
            // Enabled always means fully opaque. Disabled uses the theme's disabledAlpha, so a
            // switch inflated disabled with a null disabledAlpha ends at 0.5.
            alpha = if (isEnabled) 1f else themeModel.disabledAlpha ?: 0.5f
        }
    }

    // Touches left of the track are ignored.
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val track = trackDrawable

        val touchX = event.x
        val trackRect = track.bounds

        // With the track's left edge at 200 px, a touch at x 150 returns false unhandled, so the
        // switch does not toggle; a touch at x 200 or more goes to SwitchCompat as usual.
        return if (touchX >= trackRect.left) {
            super.onTouchEvent(event)
        } else {
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // super runs first so that isEnabled already holds the new value when updateAlpha reads
        // it.
        super.setEnabled(enabled)
        updateAlpha()
    }

    // Prefers the Koin instance of the hosting activity.
    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super<KoinComponent>.getKoin()
}
