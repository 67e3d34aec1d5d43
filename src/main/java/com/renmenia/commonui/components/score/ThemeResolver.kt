/*
 * Supplies ThemeModel for ScoreView's lazy theme, from the component's own Koin scope when it has
 * one, otherwise from the scope ScopeProvider.resolveScope returns.
 */
package com.renmenia.commonui.components.score

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ThemeResolver(private val component: KoinComponent) : () -> ThemeModel {
    override fun invoke(): ThemeModel =
        if (component is KoinScopeComponent) {
            component.scope
        } else {
            ScopeProvider.resolveScope(component)
        }.get(ThemeModel::class, null, null)
}
