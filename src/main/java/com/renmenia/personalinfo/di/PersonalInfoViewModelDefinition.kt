/*
 * Builds a PersonalInfoViewModel for Koin, resolving its single constructor argument by type from
 * the requesting scope.
 */
package com.renmenia.personalinfo.di

import com.renmenia.personalinfo.presentation.personalinfo.presentation.PersonalInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val PersonalInfoViewModelDefinition: Scope.(ParametersHolder) -> PersonalInfoViewModel = {
    PersonalInfoViewModel(
        get(),
    )
}
