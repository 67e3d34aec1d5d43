package com.renmenia.greendotmobilesdk.di

import com.renmenia.greendotmobilesdk.features.analytics.ga.GAUseCase
import com.renmenia.greendotmobilesdk.features.analytics.ga.api.GaTracker
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.e1
import org.koin.core.scope.Scope

/**
 * Unlike the other definitions, the dispatcher here comes from a kotlinx.coroutines call rather
 * than the scope. It does not follow any DispatcherType binding.
 */
internal object GaAnalyticsDefinition : Function2<Scope, org.koin.core.parameter.a, Any> {
    override fun invoke(p1: Scope, p2: org.koin.core.parameter.a): GAUseCase = GAUseCase(
        gaTracker = p1.e(GaTracker::class, null, null), dispatcher = e1.b()
    )
}
