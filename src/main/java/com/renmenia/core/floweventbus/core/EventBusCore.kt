/*
 * Event bus held in a ViewModel, keeping one non-replaying and one sticky shared flow per event
 * name, each created on first use. Posting emits a value into both flows after a delay, so current
 * observers and later sticky subscribers both get it. Observers collect one flow and pass each
 * value through a guarded callback that reports failures to the configured listener.
 */
package com.renmenia.core.floweventbus.core

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.core.floweventbus.util.launchWhenStateAtLeast as launchCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Implementation of event bus
 */
class EventBusCore : ViewModel() {
    /**
     * Replay 0: only collectors active at emission time receive a value.
     */
    private val eventFlows = hashMapOf<String, MutableSharedFlow<Any>>()
    /**
     * Replay 1: a new collector at once receives the latest posted value.
     */
    private val stickyFlows = hashMapOf<String, MutableSharedFlow<Any>>()

    /**
     * Observes for event
     */
    suspend fun <T> observeWithoutLifecycle(eventName: String, sticky: Boolean = false, onReceived: (T) -> Unit) {
        flowFor(eventName, sticky).collect {
            invokeReceived(it, onReceived)
        }
    }

    /**
     * Observes for event
     */
    fun <T> observeEvent(
        lifecycleOwner: LifecycleOwner,
        eventName: String,
        minState: Lifecycle.State = Lifecycle.State.STARTED,
        dispatcher: CoroutineDispatcher = Dispatchers.Default,
        onReceived: (T) -> Unit,
    ): Job {
        FlowEventBusConfig.listener?.onFlowStart()
        return lifecycleOwner.launchCoroutine(minState = minState) {
            flowFor(eventName, false).collect {
                // Each value is handled in its own coroutine on the dispatcher, so a slow callback
                // does not hold up collection, and callbacks may overlap or finish out of order.
                launch(dispatcher) {
                    invokeReceived(it, onReceived)
                }
            }
        }
    }

    /**
     * Get or create (when needed) flow for event name
     */
    fun flowFor(eventName: String, sticky: Boolean): MutableSharedFlow<Any> {
        var eventFlow = if (sticky) stickyFlows[eventName] else eventFlows[eventName]
        if (eventFlow == null) {
            // The unbounded extra buffer means emit never suspends waiting for slow collectors.
            eventFlow = MutableSharedFlow(replay = if (sticky) 1 else 0, extraBufferCapacity = Int.MAX_VALUE)

            if (sticky)
                stickyFlows[eventName] = eventFlow
            else
                eventFlows[eventName] = eventFlow
        }

        return eventFlow
    }

    /**
     * Invoke received event in try for prevention of crashes
     */
    fun <T> invokeReceived(eventData: Any, onReceived: (T) -> Unit) {
        try {
            @Suppress("UNCHECKED_CAST")
            onReceived(eventData as T)
        } catch (e: ClassCastException) {
            // event data is not of the type the observer expects
            FlowEventBusConfig.listener?.onEventException(eventData)
        } catch (e: Exception) {
            FlowEventBusConfig.listener?.onEventException(eventData)
        }
    }

    /**
     * Post event
     */
    fun postEvent(eventName: String, value: Any, period: Long) {
        FlowEventBusConfig.listener?.onFlowStart()
        // Both flows receive the value whether or not anyone observes it as sticky; each emission
        // waits period milliseconds in its own coroutine and is cancelled if the ViewModel is
        // cleared first.
        listOf(
            flowFor(eventName, false),
            flowFor(eventName, true)
        ).forEach { flow ->
            viewModelScope.launch {
                delay(period)
                flow.emit(value)
            }
        }
    }
}
