/*
 * Forwards an emitted event's JSON payload to transact.dispatchEvent with STORAGE_RESPONSE's value
 * as the event name.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class StorageResponseForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // Skipped when the data is null.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.STORAGE_RESPONSE.value, json)
        }
    }
}
