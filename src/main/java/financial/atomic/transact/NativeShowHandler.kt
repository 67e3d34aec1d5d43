/*
 * Relays a native show event's JSON payload to Transact as a NATIVE_SHOW dispatch, and skips
 * events that carry no data.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class NativeShowHandler internal constructor(private val transact: Transact) {

    suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
        event.data?.let { data ->
            transact.dispatchEvent(Transact.Event.NATIVE_SHOW.value, data)
        }
    }
}
