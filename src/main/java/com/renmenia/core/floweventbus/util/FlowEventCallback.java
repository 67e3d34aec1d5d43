package com.renmenia.core.floweventbus.util;

/**
 * The single callback kept in FlowEventBusConfig.listener. Neither method takes arguments, so any
 * flow state must live elsewhere.
 */
public interface FlowEventCallback{ void onFlowStart(); void onFlowEnd();
    /** An observer failed on an event's data (wrong type or a throw); ignored unless overridden. */
    default void onEventException(Object eventData) { }
}
