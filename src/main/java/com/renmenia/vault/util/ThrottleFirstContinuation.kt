package com.renmenia.vault.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Returns a [Flow] that passes on a value from the source [Flow] only when more than
 * [timeoutMillis] milliseconds have passed since the last value it emitted.
 *
 * @param timeoutMillis The minimum time in milliseconds between two emitted values.
 */
fun <T> Flow<T>.throttleFirst(timeoutMillis: Long): Flow<T> = flow {
    // Starting at zero lets the first value through, since the current clock is far past
    // timeoutMillis.
    var last = 0L
    collect {
        val currentTime = System.currentTimeMillis()
        // Strictly greater: with timeoutMillis 500 and a value emitted at 1000, a value at 1500 is
        // dropped and one at 1501 passes.
        if (currentTime - last > timeoutMillis) {
            last = currentTime
            emit(it)
        }
    }
}
