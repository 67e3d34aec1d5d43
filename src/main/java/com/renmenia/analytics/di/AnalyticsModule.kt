/*
 * Registers AnalyticsManagerImpl as the single shared AnalyticsManager in a Koin module.
 */
package com.renmenia.analytics.di

import com.renmenia.analytics.AnalyticsManager
import com.renmenia.analytics.AnalyticsManagerImpl
import org.koin.dsl.module

object AnalyticsModule {
    val module = module {
        single<AnalyticsManager> { AnalyticsManagerImpl() }
    }
}
