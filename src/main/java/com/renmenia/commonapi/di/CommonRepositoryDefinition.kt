/*
 * Wires SCCRepositoryImpl into Koin as an internal definition that only this module can reference.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.SecuredCreditCardApi
import com.renmenia.commonapi.data.repository.SCCRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Produces SCCRepositoryImpl over the unqualified SecuredCreditCardApi binding; injection
 * parameters are never read.
 */
internal object CommonRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.SCCRepositoryImpl> {
    /**
     * Koin passes the resolving scope first; each call constructs a new SCCRepositoryImpl, and
     * whether it is reused depends on how the definition is registered.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.SCCRepositoryImpl = SCCRepositoryImpl(
      p1.get(SecuredCreditCardApi::class, null, null))
}
