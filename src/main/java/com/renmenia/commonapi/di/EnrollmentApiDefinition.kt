/*
 * Supplies the ProfileRemoteSource interface as a Retrofit-generated implementation, so its calls
 * go through the unqualified Retrofit instance found in the Koin scope.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.ProfileRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

object EnrollmentApiDefinition : Function2<Scope, ParametersHolder, ProfileRemoteSource> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileRemoteSource =
        p1.get<Retrofit>(Retrofit::class, null, null).create(ProfileRemoteSource::class.java)
}
