/*
 * Assembles EnrollmentDependencies from the scope: the auth repository is resolved by type and the
 * dispatcher by the DispatcherType.IO qualifier, so both must be registered before this runs or
 * resolution fails.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.core.di.DispatcherType
import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object EnrollmentLogicFactory : Function2<Scope, ParametersHolder, EnrollmentDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrollmentDependencies {
        return EnrollmentDependencies(
            authRepository = scope.get(),
            dispatcher = scope.get(named(DispatcherType.IO))
        )
    }
}
