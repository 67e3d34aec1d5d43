/*
 * Creates AuthHeaderInterceptor from the Android context and one more dependency resolved by type;
 * androidContext() fails unless a context was given to Koin at startup.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.data.remote.AuthHeaderInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteDataSourceProvider : Function2<Scope, ParametersHolder, AuthHeaderInterceptor> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AuthHeaderInterceptor {
        return AuthHeaderInterceptor(scope.androidContext(), scope.get())
    }
}
