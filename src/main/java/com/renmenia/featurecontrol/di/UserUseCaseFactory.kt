package com.renmenia.featurecontrol.di

import com.renmenia.commonapi.domain.repository.ContactRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.SendCodeUseCase
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Builds SendCodeUseCase from the contact repository, the shared preferences store and the
 * DispatcherType.IO dispatcher. Named arguments make parameter order irrelevant here.
 */
internal val UserUseCaseFactory:
        (org.koin.core.scope.Scope, org.koin.core.parameter.a) -> SendCodeUseCase =
    { scope, _ ->
        SendCodeUseCase(
            contactRepository = scope.get<ContactRepository>(),
            storage = scope.get<SharedPrefsStore>(),
            dispatcher = scope.get<CoroutineDispatcher>(org.koin.core.qualifier.b.c(DispatcherType.IO), null)
        )
    }
