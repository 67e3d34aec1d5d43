/*
 * Builds a ChangeEmailViewModel for Koin, resolving its single constructor argument by type from
 * the requesting scope.
 */
package com.renmenia.personalinfo.di

import com.renmenia.personalinfo.presentation.changeemail.presentation.ChangeEmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ChangeEmailViewModelDefinition: Scope.(ParametersHolder) -> ChangeEmailViewModel = {
    ChangeEmailViewModel(
        get()
    )
}
