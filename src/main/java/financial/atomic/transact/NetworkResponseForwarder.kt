/*
 * Suspend handler that dispatches an emitted event's JSON data on transact under
 * NETWORK_RESPONSE's value string.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class NetworkResponseForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // Events lacking data are ignored.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.NETWORK_RESPONSE.value, json)
        }
    }
}
