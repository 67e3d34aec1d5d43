package com.renmenia.banktransfer.util

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

/**
 * Items that match [predicate] are debounced: one is emitted only when no other matching item
 * follows within [timeoutMillis] (a newer one replaces it). Other items pass at once.
 */
fun <T> Flow<T>.filterDebounce(timeoutMillis: Long, predicate: (T) -> Boolean): Flow<T> = channelFlow {
    var pending: Job? = null
    collect { item ->
        if (predicate(item)) {
            pending?.cancel()
            pending = launch {
                delay(timeoutMillis)
                send(item)
            }
        } else {
            send(item)
        }
    }
}
