/*
 * Koin definition that has the scope's Retrofit instance generate the UserApi interface, aliased
 * here as UserManagementAPI.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.UserApi as UserManagementAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val UtilityManagementApiProvider: Function2<Scope, ParametersHolder, UserManagementAPI> = { it: Scope, _: ParametersHolder ->
   it.get<Retrofit>().create(UserManagementAPI::class.java)
}
