/*
 * Shows one prerequisite as a themed row: the data-binding layout is inflated into this
 * ConstraintLayout, and a hidden child is made invisible at construction. Assigning `item` fills
 * the title and subtitle, and when an icon is present it tints the icon and sets its alpha from
 * the theme. The enabled or disabled look depends on `isEnabled` at the moment `item` is assigned,
 * so callers must set enablement first. Koin lookups go through the hosting activity's container
 * when that activity implements ComponentCallbacks.
 */
package com.renmenia.featurecontrol.presentation.prerequisites

import android.content.ComponentCallbacks
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.renmenia.commonui.ext.findActivity
import com.renmenia.featurecontrol.databinding.PrerequisiteItemBinding
import com.renmenia.featurecontrol.domain.model.RequiredAction
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PrerequisiteItemView(context: Context, attrs: AttributeSet?, defStyle: Int) : ConstraintLayout(context, attrs, defStyle), KoinComponent {

    /**
     * Resolved lazily through the overridden getKoin, and first read in the binding initializer
     * below.
     */
    private val currentTheme: ThemeModel by inject()

    private val binding: PrerequisiteItemBinding =
        DataBindingUtil.inflate<PrerequisiteItemBinding>(
            LayoutInflater.from(context),
            ResourceIdsMain.prerequisiteItemLayout,
            this,
            true
        ).apply {
            // The theme is pushed into the binding before the view is attached, so layout
            // expressions can read it on the first binding pass.
            theme = currentTheme
        }

    init {
        applyConstraints()
    }

    /**
     * The view is re-bound on every non-null assignment; assigning null keeps the old texts and
     * icon on screen.
     */
    var item: RequiredAction? = null
        set(value) {
            value?.let { setItemPrerequisites(it) }
            field = value
        }

    /**
     * This function sets the title, subtitle, and icon for a prerequisite item.
     *
     * @param prerequisite The prerequisite item to be set.
     */
    private fun setItemPrerequisites(prerequisite: RequiredAction) {
        binding.title = context.getString(prerequisite.title)
        binding.subtitle = context.getString(prerequisite.subtitle)

        // Bindings are flushed right away so the texts are applied before the icon tint and alpha
        // below are changed directly on the views.
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings()
        }

        // An iconRes of -1 means no icon, and then neither the tint nor the alpha is touched.
        if (prerequisite.iconRes != -1) {
            binding.badgeCount = prerequisite.iconRes
            val color = if (isEnabled) currentTheme.enabledIconColor() else currentTheme.disabledIconColor()

            val iconColor = color?.let {
                var colorString = it
                // moves the alpha of a #RRGGBBAA color to the front (#AARRGGBB)
                if (colorString.length == 9 && colorString.startsWith("#")) {
                    val rgb = colorString.removePrefix("#").substring(0..5)
                    val alpha = colorString.removePrefix("#").substring(6..7)
                    colorString = StringBuilder("#").append(alpha).append(rgb).toString()
                }
                Color.parseColor(colorString)
            }

            binding.actionIcon.setColorFilter(
                iconColor ?: -1,
                PorterDuff.Mode.SRC_IN
            )
            // Enabled rows always get 1.0f; disabled rows get the theme's alpha, or 1.0f when the
            // theme gives none.
            binding.iconView.alpha = currentTheme.disabledIconAlpha()?.takeIf { !isEnabled } ?: 1.0f
        }
    }

    /**
     * This function applies constraints to the content container.
     * The hidden item view is set to invisible.
     */
    fun applyConstraints() =
        binding.contentContainer.run {
            // The constraints are cloned from the container's current children so that only the
            // hidden view's visibility changes when the set is applied back.
            val constraintSet = ConstraintSet()
            constraintSet.clone(this)
            constraintSet.setVisibility(ViewIds.hiddenItemView, ConstraintSet.INVISIBLE)
            constraintSet.applyTo(this)
        }

    override fun getKoin(): Koin =
        (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
}
