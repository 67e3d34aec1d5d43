/*
 * Lets page JavaScript send events into Transact. emit takes an event type and JSON text.
 * handleAction takes Base64 of JSON with event and optional payload fields. Both map the name
 * through Transact.Event.byValue and launch the emit on transact's scope, so the JavaScript call
 * does not wait for it.
 */
package financial.atomic.bridge

import android.util.Base64
import android.webkit.JavascriptInterface
import financial.atomic.transact.Transact
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject

class TransactBridge(private val transact: Transact) {
    @JavascriptInterface
    fun emit(type: String, data: String): Job {
        // Parsed before launching, so malformed JSON throws from the bridge call itself.
        val payload = JSONObject(data)
        return transact._scope.launch {
            transact.emit(
                Transact.Event.byValue(type),
                payload
            )
        }
    }

    @JavascriptInterface
    fun handleAction(data: String) {
        // The decoded bytes are read as UTF-8 text by String(ByteArray).
        val rawPayload = Base64.decode(data.toByteArray(), Base64.DEFAULT)
        val payload = JSONObject(String(rawPayload))
        val eventName = payload.getString("event")
        // A missing or non-object payload becomes an empty JSONObject.
        val eventPayload = payload.optJSONObject("payload") ?: JSONObject()

        transact._scope.launch { transact.emit(Transact.Event.byValue(eventName), eventPayload) }
    }
}
