/*
 * Builds RefreshTokenRepositoryImpl around the AuthRemoteApi resolved from Koin, which needs a
 * loaded module that provides it.
 */
package com.renmenia.authentication.di

import com.renmenia.authentication.data.repository.RefreshTokenRepositoryImpl
import com.renmenia.authentication.domain.repository.AuthRepository
import org.koin.core.definition.Definition

internal val AuthRepositoryDefinition: Definition<AuthRepository> = {

    RefreshTokenRepositoryImpl(
        apiService = get()
    )
}
