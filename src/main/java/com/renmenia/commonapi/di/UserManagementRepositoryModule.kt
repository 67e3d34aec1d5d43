/*
 * Koin definition that first resolves UserApi, aliased UserManagementAPI, from the scope. It then
 * passes that API into a new UserManagementRepositoryImpl.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.UserApi as UserManagementAPI
import com.renmenia.commonapi.data.repository.UserManagementRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val UserManagementRepositoryModule = { scope: Scope, _: ParametersHolder ->
    val api = scope.get<UserManagementAPI>()
    UserManagementRepositoryImpl(
        api = api
    )
}
