/*
 * Koin definition that has the scope's Retrofit instance generate the CompanyDataApi interface;
 * passed parameters are not used.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CompanyDataApi as CompanyDataAPI
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

val CompanyDataApiProvider: Function2<Scope, ParametersHolder, CompanyDataAPI> = { it: Scope, _: ParametersHolder ->
    it.get<Retrofit>().create(CompanyDataAPI::class.java)
}
