/*
 * Builds RewardsRepositoryImpl from the scope's RewardsApi. Unlike the other repository providers,
 * it also injects the IO-qualified CoroutineDispatcher into the repository itself.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.RewardsApi
import com.renmenia.commonapi.data.repository.RewardsRepositoryImpl
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object RepositoryWithDispatcherProvider : (Scope, ParametersHolder) -> RewardsRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): RewardsRepositoryImpl {
        // Both arguments are resolved through the same scope; the dispatcher lookup must keep the
        // DispatcherType.IO qualifier to match its named definition.
        return RewardsRepositoryImpl(
            api = `$this$single`.get<RewardsApi>(),
            dispatcher = `$this$single`.get<CoroutineDispatcher>(qualifier = named(DispatcherType.IO))
        )
    }
}
