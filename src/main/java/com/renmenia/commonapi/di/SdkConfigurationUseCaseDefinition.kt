/*
 * Builds an SdkConfigurationUseCase from the ConfigurationRepository binding, the SharedPrefsStore
 * and the IO-qualified CoroutineDispatcher.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.domain.repository.ConfigurationRepository
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object SdkConfigurationUseCaseDefinition : Function2<Scope, ParametersHolder, SdkConfigurationUseCase> {
    /**
     * Lookups run left to right and each throws if its binding is absent, so a missing
     * ConfigurationRepository stops resolution before the store or dispatcher is fetched.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SdkConfigurationUseCase = SdkConfigurationUseCase(
      p1.get(ConfigurationRepository::class, null, null),
      p1.get(SharedPrefsStore::class, null, null),
      p1.get(CoroutineDispatcher::class, named(DispatcherType.IO), null))
}
