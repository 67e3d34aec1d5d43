/*
 * Koin definition that builds a ContactVerificationRepositoryImpl from the scope's
 * ContactVerificationApi. That API must be resolvable in the scope, or Koin's get throws.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ContactVerificationApi
import com.renmenia.commonapi.data.repository.ContactVerificationRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContactVerificationRepositoryModule = { scope: Scope, _: ParametersHolder ->
    ContactVerificationRepositoryImpl(
        api = scope.get<ContactVerificationApi>()
    )
}
