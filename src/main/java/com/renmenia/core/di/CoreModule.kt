/*
 * Registers three lazily created Koin singletons, each built by a Function2 definition object, so
 * every injection point shares one instance per Koin graph.
 */
package com.renmenia.core.di

import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.autologout.AutoLogoutTimer
import com.renmenia.core.recaptcha.RecaptchaManager
import org.koin.core.module.Module
import org.koin.dsl.module

object CoreModule {
    val module: Module = module {
    // Built on first lookup, by which time androidContext must already be set on the Koin
    // application.
    single<RecaptchaManager>(
        createdAtStart = false,
        definition = RecaptchaDefinition
    )
    single<AnalyticsTracker>(createdAtStart = false, definition = AnalyticsDefinition)
    single<AutoLogoutTimer>(
        createdAtStart = false,
        definition = AutoLogoutDefinition
    )
}
}
