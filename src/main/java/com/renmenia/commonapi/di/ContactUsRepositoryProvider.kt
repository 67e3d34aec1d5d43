/*
 * Builds ContactUsRepositoryImpl for Koin by resolving a CompanyDataApi from the scope and passing
 * it as the api argument. The declared result is the concrete class, not an interface.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.CompanyDataApi
import com.renmenia.commonapi.data.repository.ContactUsRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContactUsRepositoryProvider : (Scope, ParametersHolder) -> ContactUsRepositoryImpl {
    override fun invoke(
        `$this$single`: Scope,
        it: ParametersHolder
    ): ContactUsRepositoryImpl{
        return ContactUsRepositoryImpl(api = `$this$single`.get<CompanyDataApi>())
    }
}
