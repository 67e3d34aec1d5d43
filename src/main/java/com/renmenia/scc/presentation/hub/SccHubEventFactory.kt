/*
 * Supplies a fresh, default-constructed hub event on each invocation.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.scc.event.SccHubEvent

internal object SccHubEventFactory : () -> SccHubEvent {
    override fun invoke(): SccHubEvent = SccHubEvent()
}
