/*
 * Holds one pending event emission: when invoked it turns the stored name into a Transact.Event
 * and emits it with its JSON payload through the shared emitter.
 */
package financial.atomic.transact

import android.util.Log
import org.json.JSONObject

class EmitEventCoroutine internal constructor(
    private val events: TransactEvents,
    private val eventName: String,
    private val data: JSONObject
) {

    suspend operator fun invoke() {
        try {
            val event = Transact.Event.byValue(eventName)
            events.emitter.emit(event, data)
        } catch (exception: IllegalArgumentException) {
            Log.e("TransactEvents", "Invalid Event Type: $eventName", exception)
        }
    }
}
