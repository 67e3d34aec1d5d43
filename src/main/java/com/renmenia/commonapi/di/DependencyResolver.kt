/*
 * A Java-callable static bridge into Koin that resolves an instance of a Java Class from the given
 * scope, with an optional qualifier and parameter definition.
 */
package com.renmenia.commonapi.di

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

object DependencyResolver {
    // Looks up an instance of the given class in the Koin scope.
    @JvmStatic
    fun <T : Any> resolveInstance(
        scope: Scope,
        scopeName: String?,
        params: ParametersHolder,
        paramsName: String?,
        clazz: Class<T>,
        qualifier: Qualifier?,
        parameters: ParametersDefinition?
    ): T {
        // Koin's get overload takes a KClass, so the Java Class is converted before lookup.
        val kClass = clazz.kotlin
        return scope.get(kClass, qualifier, parameters)
    }
}
