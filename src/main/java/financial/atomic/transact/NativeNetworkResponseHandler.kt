/*
 * Forwards a native network response event's JSON payload to Transact as a NATIVE_NETWORK_RESPONSE
 * dispatch, and ignores events without data.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class NativeNetworkResponseHandler internal constructor(private val transact: Transact) {

    suspend operator fun invoke(event: Emitter.Event<JSONObject>) {
        event.data?.let { data ->
            transact.dispatchEvent(Transact.Event.NATIVE_NETWORK_RESPONSE.value, data)
        }
    }
}
