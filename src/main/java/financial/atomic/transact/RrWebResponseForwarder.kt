/*
 * Passes the JSON carried by each emitted event to transact.dispatchEvent under RR_WEB_RESPONSE's
 * value.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class RrWebResponseForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // The payload is forwarded unchanged; null payloads are dropped.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.RR_WEB_RESPONSE.value, json)
        }
    }
}
