/*
 * Draws the round status marker used by StatusComponentView, starting in a disabled look and
 * switching to an active look through activate. Each look combines a background tint, a color
 * filter on the image and an elevation. Colors come from theme strings that are parsed lazily on
 * first use. init must set the background resource before any tint, because setBackgroundTint
 * wraps whatever background is current.
 */
package com.renmenia.managecard.presentation.views

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.renmenia.commonui.ext.findActivity
import com.renmenia.greendotmobilesdk.R
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatusIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), KoinComponent {

    private val theme: ThemeModel by inject()

    /**
     * Moves a trailing alpha pair to the front for nine-character #RRGGBBAA values, so #AABBCCDD
     * becomes #DDAABBCC. Null stays null and skips that styling step. Other strings go to
     * Color.parseColor as they are, and it throws if it cannot read them.
     */
    private val activeSrcColor: Int? by lazy {
        theme.statusIconActiveSrcColor.let {
            var colorString = it
            if (it != null && it.length == 9 && it.startsWith("#")) {
                // Reorder #RRGGBBAA into #AARRGGBB
                val color = it.removePrefix("#").substring(0..5)
                StringBuilder().apply {
                    append("#")
                    append(it.removePrefix("#").substring(6..7))
                    append(color)
                    colorString = toString()
                }
            }
            colorString?.let { Color.parseColor(it) }
        }
    }

    /**
     * Read in init, so its parsing happens while the view is constructed.
     */
    private val disableSrcColor: Int? by lazy {
        theme.statusIconDisabledSrcColor.let {
            var colorString = it
            if (it != null && it.length == 9 && it.startsWith("#")) {
                val color = it.removePrefix("#").substring(0..5)
                StringBuilder().apply {
                    append("#")
                    append(it.removePrefix("#").substring(6..7))
                    append(color)
                    colorString = toString()
                }
            }
            colorString?.let { Color.parseColor(it) }
        }
    }

    /**
     * Read only when activate runs.
     */
    private val activeBackgroundColor: Int? by lazy {
        theme.statusIconActiveBackgroundColor.let {
            var colorString = it
            if (it != null && it.length == 9 && it.startsWith("#")) {
                val color = it.removePrefix("#").substring(0..5)
                StringBuilder().apply {
                    append("#")
                    append(it.removePrefix("#").substring(6..7))
                    append(color)
                    colorString = toString()
                }
            }
            colorString?.let { Color.parseColor(it) }
        }
    }

    /**
     * Read in init, like disableSrcColor.
     */
    private val disableBackgroundColor: Int? by lazy {
        theme.statusIconDisabledBackgroundColor.let {
            var colorString = it
            if (it != null && it.length == 9 && it.startsWith("#")) {
                val color = it.removePrefix("#").substring(0..5)
                StringBuilder().apply {
                    append("#")
                    append(it.removePrefix("#").substring(6..7))
                    append(color)
                    colorString = toString()
                }
            }
            colorString?.let { Color.parseColor(it) }
        }
    }

    init {
        // Must come first, because both tint paths wrap the current background.
        setBackgroundResource(R.drawable.status_icon_background)
        disableBackgroundColor?.let(::setBackgroundTint)
        disableSrcColor?.let { setColorFilter(it) }
        // The disabled look is raised by 6 pixels of elevation, and activate later drops it to
        // zero.
        ViewCompat.setElevation(this, 6f)
    }

    /**
     * Colors that are not configured leave the current tint and filter in place, so the icon may
     * keep its disabled colors.
     */
    fun activate() {
        activeBackgroundColor?.let(::setBackgroundTint)
        activeSrcColor?.let { setColorFilter(it) }
        // The color filter set just above stays on the ImageView, so it also applies to this new
        // image.
        setImageResource(R.drawable.status_icon_active)
        ViewCompat.setElevation(this, 0f)
    }

    fun setBackgroundTint(backgroundColor: Int) {
        // Wraps the current background so it can be tinted, then sets the wrapped drawable back as
        // the background. A background must already be present, which init ensures before the
        // first call.
        val drawable = DrawableCompat.wrap(background)
        DrawableCompat.setTint(drawable, backgroundColor)
        background = drawable
    }

    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }
}
