/*
 * Supplies a ContactVerificationApi created by Retrofit.create from the scope's unqualified
 * Retrofit; each call builds a fresh proxy unless Koin caches the result.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ContactVerificationApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object NotificationApiDefinition : Function2<Scope, ParametersHolder, ContactVerificationApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ContactVerificationApi =
        p1.get<Retrofit>(Retrofit::class, null, null).create(ContactVerificationApi::class.java)
}
