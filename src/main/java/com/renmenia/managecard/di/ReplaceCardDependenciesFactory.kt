package com.renmenia.managecard.di

import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.di.DispatcherType
import com.renmenia.managecard.domain.usecase.ReplaceCardDependencies
import kotlinx.coroutines.k0
import org.koin.core.scope.Scope

/**
 * SharedPrefsStore sits between the repository and the k0, matching ReplaceCardDependencies'
 * parameter order. The k0 is requested under DispatcherType.IO.
 */
object ReplaceCardDependenciesFactory : Function2<Scope, org.koin.core.parameter.a, Any?> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): Any {
        return ReplaceCardDependencies(p1.e(PaymentInstrumentRepository::class, null, null), p1.e(SharedPrefsStore::class, null, null), (p1.e(k0::class, org.koin.core.qualifier.b.c(DispatcherType.IO), null) as k0))
    }
}
