/*
 * Koin definition that builds a ReferAFriendUseCase from the scope's SessionRepository and the
 * CoroutineDispatcher registered under the IO qualifier.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.domain.repository.SessionRepository
import com.renmenia.core.di.DispatcherType
import com.renmenia.greendotmobilesdk.features.referafriend.ReferAFriendUseCase
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.scope.Scope

internal object ReferAFriendDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, ReferAFriendUseCase> {
    /**
     * The session repository is passed to the parameter named UserManagementRepository, and the
     * dispatcher lookup fails unless a dispatcher is registered under named(DispatcherType.IO).
     */
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.ParametersHolder): ReferAFriendUseCase = ReferAFriendUseCase(
        UserManagementRepository = p1.get(SessionRepository::class, null, null), dispatcher = p1.get(
            CoroutineDispatcher::class, org.koin.core.qualifier.named(DispatcherType.IO), null
        )
    )
}
