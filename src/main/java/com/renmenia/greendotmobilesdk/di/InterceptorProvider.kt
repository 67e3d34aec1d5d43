/*
 * Returns a new HostReplacingInterceptor that needs no dependencies; HttpInterceptorsProvider
 * resolves this type but adds it only in debug mode.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.interceptor.HostReplacingInterceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InterceptorProvider : Function2<Scope, ParametersHolder, HostReplacingInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HostReplacingInterceptor {
        return HostReplacingInterceptor()
    }
}
