/*
 * Posts a UI update event to the event bus, tagged with the fully qualified class name of T.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.router.UiUpdateEvent

inline fun <reified T : Any> sendRouteEvent(
    message: UiUpdateEvent?,
    eventBusCore: EventBusCore ,
    updateEvent: UiUpdateEvent,
    timeMs: Long
) {
    val className = T::class.java.name
    // Throws NullPointerException for a null message before anything is posted.
    message!!
    eventBusCore.postEvent(
        className,
        updateEvent,
        timeMs
    )
}
