package com.renmenia.debitcardtransfer.util

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class ThrottleFirstCollector<T>(
    private val predicate: ((T) -> Boolean)?,
    private val lastEmission: Ref.LongRef,
    private val throttleMillis: Long,
    private val collector: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val currentTime = System.currentTimeMillis()
        // Pass the value on if the predicate lets it through or the throttle window has passed
        if ((predicate?.invoke(value) == true)
            || (currentTime - lastEmission.element > throttleMillis)) {
            // Values the predicate forces through also restart the window. With 500 ms and a pass
            // at 1000, a value at 1400 drops and one at 1501 passes.
            lastEmission.element = currentTime
            collector.emit(value)
        }
    }
}
