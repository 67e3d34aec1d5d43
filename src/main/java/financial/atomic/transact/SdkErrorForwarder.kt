/*
 * Turns each emitted event with JSON data into a transact dispatch named by SDK_ERROR's value.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class SdkErrorForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // A missing payload produces no dispatch at all.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.SDK_ERROR.value, json)
        }
    }
}
