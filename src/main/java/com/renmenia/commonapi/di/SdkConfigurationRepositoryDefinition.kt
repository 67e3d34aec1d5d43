/*
 * Builds an SDKConfigurationRepositoryImpl from the unqualified AppConfigApi binding.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.AppConfigApi
import com.renmenia.commonapi.data.repository.SDKConfigurationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SdkConfigurationRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.SDKConfigurationRepositoryImpl> {
    /**
     * Koin calls this with the resolving scope first and the injection parameters second; only the
     * scope is used, and a missing AppConfigApi makes it throw.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.SDKConfigurationRepositoryImpl = SDKConfigurationRepositoryImpl(
      p1.get(AppConfigApi::class, null, null))
}
