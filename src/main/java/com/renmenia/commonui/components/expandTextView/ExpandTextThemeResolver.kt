/*
 * Resolves the ThemeModel for a Koin component: from its own scope when it is a
 * KoinScopeComponent, otherwise from the scope ScopeProvider resolves, used by the expandable text
 * view.
 */
package com.renmenia.commonui.components.expandTextView

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class ExpandTextThemeResolver(private val koinComponent: KoinComponent)  : () -> ThemeModel {

    override fun invoke(): ThemeModel = if (koinComponent is KoinScopeComponent) {
        koinComponent.scope.get<ThemeModel>()
    } else {
        ScopeProvider.resolveScope(koinComponent).get<ThemeModel>()
    }
}
