/*
 * Builds AuthenticatorInterceptor from three Koin lookups, one of which is the RefreshTokenUseCase
 * singleton registered alongside it.
 */
package com.renmenia.authentication.di

import com.renmenia.authentication.AuthenticatorInterceptor
import org.koin.core.definition.Definition

internal val AuthSessionDefinition: Definition<AuthenticatorInterceptor> = {

    AuthenticatorInterceptor(
        localBroadcastManager = get(),
        sharedStorage = get(),
        refreshTokenUseCase = get()
    )
}
