/*
 * Forwards an emitted event's JSON data to transact.dispatchEvent using NATIVE_HIDE's value as the
 * name.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class NativeHideForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // No dispatch happens for events with null data.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.NATIVE_HIDE.value, json)
        }
    }
}
