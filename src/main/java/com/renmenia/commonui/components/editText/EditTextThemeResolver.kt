/*
 * Resolves the ThemeModel for a Koin component: from the component's own scope when it is a
 * KoinScopeComponent, otherwise from the scope that ScopeProvider resolves for it.
 */
package com.renmenia.commonui.components.editText

import com.renmenia.banktransfer.presentation.ScopeProvider
import com.renmenia.theme.model.ThemeModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent

class EditTextThemeResolver(private val koinComponent: KoinComponent)  : () -> ThemeModel {

    override fun invoke(): ThemeModel = if (koinComponent is KoinScopeComponent) {
        koinComponent.scope.get<ThemeModel>()
    } else {
        ScopeProvider.resolveScope(koinComponent).get<ThemeModel>()
    }
}
