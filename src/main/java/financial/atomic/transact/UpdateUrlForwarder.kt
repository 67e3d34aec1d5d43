/*
 * Relays each emitted event's JSON payload to transact.dispatchEvent under UPDATE_URL's value.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class UpdateUrlForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // No dispatch occurs when the payload is null.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.UPDATE_URL.value, json)
        }
    }
}
