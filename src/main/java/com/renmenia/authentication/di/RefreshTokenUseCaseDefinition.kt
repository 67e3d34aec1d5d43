/*
 * Builds RefreshTokenUseCase from the AuthRepository and SharedPrefsStore singletons and a
 * dispatcher.
 */
package com.renmenia.authentication.di

import com.renmenia.authentication.domain.repository.AuthRepository
import com.renmenia.authentication.domain.usecase.RefreshTokenUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val RefreshTokenUseCaseDefinition: Definition<RefreshTokenUseCase> = {

    RefreshTokenUseCase(
        repository = get<AuthRepository>(),
        sharedStorage = get<SharedPrefsStore>(),
        dispatcher = get(named(DispatcherType.IO))
    )
}
