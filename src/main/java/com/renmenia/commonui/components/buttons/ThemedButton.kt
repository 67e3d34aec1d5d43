/*
 * Material button base class that fetches a ThemeModel from Koin on demand and resets several
 * default button styles. The init block runs after the MaterialButton constructor, so its settings
 * override values from XML or the style. Reading theme triggers resolution through getKoin, which
 * prefers the Koin of the hosting activity. Subclasses build enabled and disabled colors with
 * createStateList.
 */
package com.renmenia.commonui.components.buttons

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import com.google.android.material.button.MaterialButton
import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.commonui.ext.findActivity
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.getKoin
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.mp.KoinPlatformTools

abstract class ThemedButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MaterialButton(context, attrs, defStyleAttr), KoinComponent {
    @JvmField
    val themeLazy: Lazy<ThemeModel> = lazy(KoinPlatformTools.defaultLazyMode()) {
        val component: KoinComponent = this
        // resolve from the component's own scope when it has one, else from the root scope
        if (component is KoinScopeComponent) {
            component.scope.get<ThemeModel>(ThemeModel::class, null, null)
        } else {
            ScopeProvider.resolveScope(component).get<ThemeModel>(ThemeModel::class, null, null)
        }
    }

    var initCalled = true

    init {
        isAllCaps = false
        gravity = Gravity.CENTER
        insetTop = 0
        insetBottom = 0
        letterSpacing = 0f
    }

    val theme: ThemeModel by themeLazy

    override fun getKoin(): Koin {
        // Uses the activity's Koin when findActivity returns one that is a ComponentCallbacks, and
        // otherwise the default from super.
        return (findActivity() as? ComponentCallbacks)?.getKoin() ?: super.getKoin()
    }

    fun createStateList(activeColor: Int, disabledColor: Int):ColorStateList {
        // Android uses the first matching state set, so a disabled button gets disabledColor. The
        // empty set matches anything else, so an enabled button gets activeColor.
        return ColorStateList(
            arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            ),
            intArrayOf(disabledColor, activeColor)
        )
    }
}
