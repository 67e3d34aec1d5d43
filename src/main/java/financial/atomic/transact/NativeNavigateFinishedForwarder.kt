/*
 * Relays each event's JSON payload to transact.dispatchEvent, tagged with
 * NATIVE_NAVIGATE_FINISHED's value.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class NativeNavigateFinishedForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // Null data short-circuits the let, so nothing reaches transact.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.NATIVE_NAVIGATE_FINISHED.value, json)
        }
    }
}
