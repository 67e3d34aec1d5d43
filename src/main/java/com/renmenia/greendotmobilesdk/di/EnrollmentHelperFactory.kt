/*
 * Koin factory function that builds a new EnrollmentPendingChecker on each call to invoke, reading
 * nothing from the scope or the parameters.
 */
package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.enrollment.logic.EnrollmentPendingChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EnrollmentHelperFactory : Function2<Scope, ParametersHolder, EnrollmentPendingChecker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnrollmentPendingChecker {
        return EnrollmentPendingChecker()
    }
}
