/*
 * Reacts to two named events by changing the web view's state, then passes every event, matched or
 * not, on to Transact.broadcast.
 */
package financial.atomic.bridge

import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import financial.atomic.view.NavigableWebView
import org.json.JSONObject

class EventHandler(private val transact: Transact) {

    /**
     * Communication between Transact and Muppet is done with [JSONObject].
     *
     * Currently, we dispatch actions and broadcast them to subscribers.
     */
    suspend fun handle(event: Emitter.Event<JSONObject>) {
        // Null data or any other name falls to the empty else branch, so only the broadcast below
        // runs.
        when (event.data?.optString("name")) {
            "Clicked Button To Start Authentication" -> {
                (transact._transact.view() as NavigableWebView).navigable = false
            }
            "Clicked Continue From Welcome Page" -> {
                // Clearing is deferred until the page next reports finished, rather than done now.
                transact._transact
                    .once(Page.Event.finished) {
                        transact._transact.clearHistory()
                    }
            }
            else -> {}
        }
        // Broadcasting last means subscribers see the event after the view change or callback
        // registration above.
        transact.broadcast(event)
    }
}
