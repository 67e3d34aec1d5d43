/*
 * Throttles a flow so that a value passes only if runImmediately accepts it or more than
 * throttleMillis have gone by since the last value that passed.
 */
package com.renmenia.debitcardtransfer.util

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ThrottleFirstCoroutine<T>(
    private val flow: Flow<T>,
    private val runImmediately: ((T) -> Boolean)?,
    private val throttleMillis: Long
) {

    suspend operator fun invoke(collector: FlowCollector<T>) {
        // Starts at zero and is fresh on each call, so every collection throttles on its own and
        // its first value passes.
        val lastEmission = Ref.LongRef()
        flow.collect(
            ThrottleFirstCollector(
                predicate = runImmediately,
                lastEmission = lastEmission,
                throttleMillis = throttleMillis,
                collector = collector
            )
        )
    }
}
