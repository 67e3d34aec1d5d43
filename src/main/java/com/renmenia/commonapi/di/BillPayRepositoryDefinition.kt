/*
 * Builds a BillPayRepositoryImpl from the unqualified BillPayApi binding; the definition is
 * internal, so only this module can reference it, and values passed as injection parameters have
 * no effect.
 */
package com.renmenia.commonapi.di

import com.renmenia.commonapi.data.remote.BillPayApi
import com.renmenia.commonapi.data.repository.BillPayRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BillPayRepositoryDefinition : Function2<Scope, ParametersHolder, com.renmenia.commonapi.data.repository.BillPayRepositoryImpl> {
    override fun invoke(p1: Scope, p2: ParametersHolder): com.renmenia.commonapi.data.repository.BillPayRepositoryImpl = BillPayRepositoryImpl(
      p1.get(BillPayApi::class, null, null))
}
