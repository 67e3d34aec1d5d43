package com.renmenia.personalinfo.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.personalinfo.domain.ChangeEmailUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

// The dispatcher is the one registered under the IO qualifier.
internal val ChangeEmailUseCaseDefinition: Scope.(ParametersHolder) -> ChangeEmailUseCase = {
    ChangeEmailUseCase(
        UserManagementRepository = get(),
        dispatcher = get(named(DispatcherType.IO))
    )
}
