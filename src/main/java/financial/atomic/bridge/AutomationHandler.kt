package financial.atomic.bridge

import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact
import org.json.JSONObject

class AutomationHandler(private val transact: Transact) {

    /**
     * Communication between Transact and Muppet is done with [JSONObject].
     *
     * Hands the event's data, when present, to the automation handoff.
     */
    suspend fun handle(event: Emitter.Event<JSONObject>) {
        ("${transact.tag} ${event.type} ${event.data}")
        // Events without data are never handed off and are silently dropped.
        event.data?.let { transact.automationHandoff(it) }
    }
}
