/*
 * Builds a VerifyCodeUseCase from the contact repository, the shared preferences store, two other
 * use cases and the IO-qualified dispatcher, each resolved from the Koin scope by type.
 */
package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.featurecontrol.domain.usecase.UpdateAccountDataUseCase
import com.renmenia.featurecontrol.domain.usecase.VerifyCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * UpdateAccountDataUseCase and GetUserProfileUseCase must themselves be resolvable, so resolving
 * them here also resolves whatever their own definitions require, and any failure in that chain
 * makes this lookup throw.
 */
internal val CompositeUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> VerifyCodeUseCase =
    { scope, _ ->
        VerifyCodeUseCase(
            contactVerificationRepository = scope.get<ContactRepository>(),
            sharedStorage = scope.get<SharedPrefsStore>(),
            updateDataUseCase = scope.get<UpdateAccountDataUseCase>(),
            getUserProfileUseCase = scope.get<GetUserProfileUseCase>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.named(DispatcherType.IO), null)
        )
    }
