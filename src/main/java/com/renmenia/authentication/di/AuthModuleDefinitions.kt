/*
 * Registers the authentication singletons: the repository, the interceptor and the refresh use
 * case, each built by its own Definition.
 */
package com.renmenia.authentication.di

import com.renmenia.authentication.AuthenticatorInterceptor
import com.renmenia.authentication.domain.repository.AuthRepository
import com.renmenia.authentication.domain.usecase.RefreshTokenUseCase
import org.koin.core.module.Module

/**
 * With createdAtStart false, each is built on first lookup, so listing order does not matter.
 */
internal val AuthModuleDefinitions: Module.() -> Unit = {
    single<AuthRepository>(
        createdAtStart = false,
        definition = AuthRepositoryDefinition
    )
    single<AuthenticatorInterceptor>(
        createdAtStart = false,
        definition = AuthSessionDefinition
    )
    single<RefreshTokenUseCase>(
        createdAtStart = false,
        definition = RefreshTokenUseCaseDefinition
    )
}
