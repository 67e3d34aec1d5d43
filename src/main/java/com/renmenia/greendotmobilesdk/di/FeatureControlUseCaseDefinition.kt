/*
 * Koin definition that builds an UpdatePhoneNumberUseCase from the scope's SessionRepository and
 * SharedPrefsStore, plus the dispatcher registered under the IO name.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.featurecontrol.domain.usecase.UpdatePhoneNumberUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope

internal object FeatureControlUseCaseDefinition :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, UpdatePhoneNumberUseCase> {
    /**
     * The dispatcher lookup uses named(DispatcherType.IO), so an unqualified CoroutineDispatcher
     * binding does not satisfy it; a dispatcher with that qualifier must be registered in one of
     * the loaded modules, or resolution throws.
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): UpdatePhoneNumberUseCase =
        UpdatePhoneNumberUseCase(
            userManagementRepository = p1.get(SessionRepository::class, null, null),
            sharedStorage = p1.get(SharedPrefsStore::class, null, null),
            dispatcher = p1.get(
                CoroutineDispatcher::class, org.koin.core.qualifier.named(DispatcherType.IO), null
            )
        )
}
