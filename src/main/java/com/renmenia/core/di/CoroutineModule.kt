/*
 * Supplies coroutine dispatchers to Koin as lazy singletons: the four standard entries come from
 * Function2 definition objects that return the kotlinx Dispatchers instances, while the SINGLE
 * entry starts its own thread on first lookup and is bound under newSingleThreadContext's return
 * type rather than CoroutineDispatcher, so it must be requested by that type.
 */
package com.renmenia.core.di

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.newSingleThreadContext
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

// Dispatchers are bound per DispatcherType qualifier.
object CoroutineModule {
    val module: Module = module {
    single<CoroutineDispatcher>(
        qualifier = named(DispatcherType.DEFAULT),
        createdAtStart = false,
        definition = DefaultDispatcherDefinition
    )

    single<CoroutineDispatcher>(
        qualifier = named(DispatcherType.IO),
        createdAtStart = false,
        definition = IoDispatcherDefinition
    )

    // MAIN and IMMEDIATE share the type MainCoroutineDispatcher, so callers must pass the
    // qualifier to pick one.
    single<MainCoroutineDispatcher>(
        qualifier = named(DispatcherType.MAIN),
        createdAtStart = false,
        definition = MainDispatcherDefinition
    )

    single<MainCoroutineDispatcher>(
        qualifier = named(DispatcherType.IMMEDIATE),
        createdAtStart = false,
        definition = ImmediateDispatcherDefinition
    )

    // Dedicated single-thread dispatcher
    single(
        qualifier = named(DispatcherType.SINGLE),
        createdAtStart = false
    ) { newSingleThreadContext("Single") }
}
}
