/*
 * Supplies the ThemeModel for a Koin component. A scoped component reads it from its own scope,
 * and any other component from the scope ScopeProvider resolves for it.
 */
package com.renmenia.commonui.components

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

internal class ThemeResolver(
    private val component: KoinComponent) : () -> ThemeModel {

    override fun invoke(): ThemeModel {
        return if (component is KoinScopeComponent) {
            component.scope.get<ThemeModel>(
                ThemeModel::class,
                null, null
            )
        } else {

            ScopeProvider.resolveScope(component)
                .get<ThemeModel>(ThemeModel::class, null, null)
        }
    }
}
