/*
 * Builds a SendCodeUseCase from the contact repository, the shared preferences store and the
 * IO-qualified dispatcher.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.SendCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * It uses the same ContactRepository and SharedPrefsStore lookups as the VerifyCodeUseCase
 * definition, and whether both get the same instance depends on how those types are registered.
 */
internal val UserUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> SendCodeUseCase =
    { scope, _ ->
        SendCodeUseCase(
            contactVerificationRepository = scope.get<ContactRepository>(),
            sharedStorage = scope.get<SharedPrefsStore>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        )
    }
