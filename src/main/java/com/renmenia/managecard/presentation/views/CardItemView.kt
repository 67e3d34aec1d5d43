/*
 * Renders one manage-card row from an inflated data-binding layout and reports taps on it as the
 * row item's feature key. Construction inflates the layout into this view, binds a theme resolved
 * through Koin and then clears one constraint of constrained_bottom_view. Assigning item pushes
 * its fields into the binding, and onItemClick receives the item's featureName on each root tap
 * while an item is set.
 */
package com.renmenia.managecard.presentation.views

import android.content.ComponentCallbacks
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.commonui.databinding.SettingDefaultRowBinding
import com.renmenia.commonui.ext.findActivity
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.ResourceIdsMain
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.managecard.domain.model.ManageCardItem
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

class CardItemView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {
    /**
     * The theme is resolved on first read, which happens during binding setup below, so the Koin
     * lookup runs at construction.
     */
    private val themeLazy = lazy(KoinPlatformTools.defaultLazyMode(), ThemeProvider(this))
    private val theme: ThemeModel
        get() = themeLazy.value

    private val binding: SettingDefaultRowBinding =
            DataBindingUtil.inflate<SettingDefaultRowBinding>(
                LayoutInflater.from(context),
                ResourceIdsMain.manage_card_item,
                this,
                true
            ).also {
                it.setModel(theme)
                it.root.setOnClickListener {
                    // Taps before an item is assigned, or after it is set back to null, are
                    // ignored.
                    item?.let { item ->
                        onItemClick?.invoke(item.featureName)
                    }
                }
            }

    /**
     * This runs after binding is initialized because property initializers and init blocks execute
     * in declaration order.
     */
    init {
        applyConstraints()
    }

    var onItemClick: ((FeatureKey) -> Unit)? = null

    /**
     * The setter writes icon, title and description into the binding before storing the value; a
     * null item passes null to all three.
     */
    var item: ManageCardItem? = null
        set(value) {
            binding.setBadgeCount(value?.icon)
            binding.setSubtitle(value?.title)
            binding.setTitle(value?.description)
            field = value
        }

    fun applyConstraints() {
        binding.rootLayout.apply {
            val constraints = ConstraintSet()
            // Cloning copies every existing constraint of the root layout, so applying the set
            // removes only the cleared anchor of constrained_bottom_view.
            constraints.clone(this)
            constraints.clear(ViewIds.constrained_bottom_view, 4)
            constraints.applyTo(this)
        }
    }

    /**
     * Uses the Koin instance of the hosting activity when it implements ComponentCallbacks,
     * otherwise the default one.
     */
    override fun getKoin(): Koin {
        return (findActivity() as? ComponentCallbacks)?.getKoin()
            ?: super.getKoin()
    }

    private class ThemeProvider(private val koinComponent: KoinComponent) : () -> ThemeModel {
        override fun invoke(): ThemeModel {
            // This view is not a KoinScopeComponent, so for it the lookup always falls through to
            // ScopeProvider.
            return (koinComponent as? KoinScopeComponent)?.scope?.get<ThemeModel>()
                ?: ScopeProvider.resolveScope(koinComponent).get<ThemeModel>()
        }
    }
}
