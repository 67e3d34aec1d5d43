/*
 * Builds the OkHttp interceptor list in a fixed order: host replacer, then auth header, then the
 * optional logging interceptor. The mode is read from GDMobileClient.configuration each time
 * invoke runs, so it must be set before this list is resolved.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.commonapi.interceptor.HostReplacingInterceptor
import com.renmenia.greendotmobilesdk.data.remote.AuthHeaderInterceptor
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.Mode
import okhttp3.Interceptor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpInterceptorsProvider : Function2<Scope, ParametersHolder, List<Interceptor>> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): List<Interceptor> {
        // Both interceptors are resolved up front, so a HostReplacingInterceptor must be
        // registered even when the mode is not debug.
        val hostReplacer = scope.get<HostReplacingInterceptor>()
        val authHeader = scope.get<AuthHeaderInterceptor>()

        // The host replacer is only installed in debug mode; null entries are dropped
        return listOfNotNull(
            if (GDMobileClient.configuration.mode == Mode.Debug) hostReplacer else null,
            authHeader,
            loggingInterceptor()
        )
    }
}
