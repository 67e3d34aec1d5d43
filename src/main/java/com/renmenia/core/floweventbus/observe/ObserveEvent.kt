package com.renmenia.core.floweventbus.observe

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Observes the bus event named after T's class, in the given scope (no lifecycle): the observation
 * ends when the scope is cancelled.
 */
inline fun <reified T> observeEvent(
    scope: CoroutineScope,
    isSticky: Boolean = false,
    noinline onReceived: (T) -> Unit
): Job = scope.launch {
    FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
        .observeWithoutLifecycle(T::class.java.name, isSticky, onReceived)
}
