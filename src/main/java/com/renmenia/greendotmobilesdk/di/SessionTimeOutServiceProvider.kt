/*
 * Returns a newly built SessionTimeOutService on every invoke; it takes nothing from the scope or
 * the parameters.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.service.SessionTimeOutService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SessionTimeOutServiceProvider : Function2<Scope, ParametersHolder, SessionTimeOutService> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionTimeOutService {
        return SessionTimeOutService()
    }
}
