/*
 * Shows one status line made of a StatusIconView and a title, starting in a disabled look that
 * uses the disabled theme color. refreshColors switches both the icon and the title to their
 * active look. setCompleted and setNotStarted only change the accessibility state description,
 * which starts as in progress. Theme colors are read as strings and parsed lazily on first use. A
 * background handed to this view is stored rather than drawn, and it is read only during init.
 */
package com.renmenia.managecard.presentation.views

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.ext.findActivity
import com.renmenia.commonui.ext.setStateDescriptionCompat
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.databinding.StatusIconBinding
import com.renmenia.managecard.domain.model.ProcessState
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class StatusComponentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), KoinComponent {

    private val theme: ThemeModel by inject()
    private var binding: StatusIconBinding
    private var backgroundDrawable: Drawable? = null
    /**
     * A nine-character theme string that starts with # is taken as #RRGGBBAA and rearranged for
     * Color.parseColor, which expects alpha first: #11223344 becomes #44112233. Other strings are
     * passed on unchanged, and null yields null. A string that parseColor cannot read throws when
     * the value is first used.
     */
    private val enabledColor: Int? by lazy {
        theme.statusComponentEnabledColor.let {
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
     * Same conversion as enabledColor, but first read in init, so a bad theme value fails when the
     * view is inflated.
     */
    private val disabledColor: Int? by lazy {
        theme.statusComponentDisabledColor.let {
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
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.gd_sdk_manage_card_layout_status_item,
            this,
            true
        )
        binding.setVariable(57, theme)

        // The layout's title text is replaced only when a description attribute is present.
        context.obtainStyledAttributes(attrs, R.styleable.GDSdkManageCardStatusComponent, 0, 0).apply {
            getString(R.styleable.GDSdkManageCardStatusComponent_statusDescription)?.let { binding.titleView.text = it }
            recycle()
        }
        disabledColor?.let { binding.titleView.setTextColor(it) }
        // The stored background, if any, is turned into a bitmap and shown as the icon's image
        // instead of behind this frame.
        backgroundDrawable?.toBitmap()?.let(binding.statusIcon::setImageBitmap)
        // Every new view starts described as in progress until setCompleted or setNotStarted is
        // called.
        setNewStateDescription(ProcessState.IN_PROGRESS)
    }

    fun setCompleted() {
        setNewStateDescription(ProcessState.COMPLETED)
    }

    fun setNotStarted() {
        setNewStateDescription(ProcessState.NOT_STARTED)
    }

    /**
     * The icon always switches to its active look. The title changes color only when an enabled
     * color is configured; otherwise it keeps its current color.
     */
    fun refreshColors() {
        binding.statusIcon.activate()
        enabledColor?.let { binding.titleView.setTextColor(it) }
    }

    /**
     * stateDescription is a string resource id, resolved against this view's context on each call.
     */
    private fun setNewStateDescription(state: ProcessState) {
        binding.titleView.setStateDescriptionCompat(context.getString(state.stateDescription))
    }

    /**
     * Keeps the drawable without passing it to the superclass, so this frame draws no background
     * of its own.
     */
    override fun setBackground(background: Drawable?) {
        backgroundDrawable = background
    }

    /**
     * Same lookup as in the other views: the activity's Koin first, then the default.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }
}
