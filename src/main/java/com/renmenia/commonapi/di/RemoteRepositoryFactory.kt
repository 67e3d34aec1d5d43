/*
 * Koin definition that wraps the scope's NotificationApi in a CustomerNotificationRepositoryImpl;
 * it reads no parameters and needs a NotificationApi definition in the scope, or resolution fails.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.NotificationApi
import com.renmenia.commonapi.data.repository.CustomerNotificationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoteRepositoryFactory : Function2<Scope, ParametersHolder, CustomerNotificationRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParametersHolder): CustomerNotificationRepositoryImpl {
        val api = scope.get<NotificationApi>()
        return CustomerNotificationRepositoryImpl(api)
    }
}
