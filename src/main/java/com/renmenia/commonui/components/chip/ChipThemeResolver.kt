/*
 * A factory passed to lazy in ThemedChip that does the same lookup as GDCheckBoxThemeResolver. The
 * result is typed Any and the caller casts it to ThemeModel, and a failed Koin lookup surfaces on
 * the first read of theme.
 */
package com.renmenia.commonui.components.chip

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

// Resolves the ThemeModel from the component's own scope, or through ScopeProvider otherwise
class ChipThemeResolver(private val koinComponent: KoinComponent) : () -> Any {

    override fun invoke(): Any =
        if (koinComponent is KoinScopeComponent)
            koinComponent.scope.get(ThemeModel::class, null, null)
        else
            ScopeProvider.resolveScope(koinComponent).get(ThemeModel::class, null, null)
}
