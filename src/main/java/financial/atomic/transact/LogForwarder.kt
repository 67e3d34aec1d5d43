/*
 * As a suspend event handler, forwards the JSON data of each event to transact as a LOG dispatch.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class LogForwarder(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        // Skipped entirely when the event carries no data.
        event.data?.let { json ->
            transact.dispatchEvent(Transact.Event.LOG.value, json)
        }
    }
}
