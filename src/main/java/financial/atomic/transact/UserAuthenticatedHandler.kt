/*
 * Ignores the incoming event and its data entirely: it calls transact.show(), then dispatches
 * USER_AUTHENTICATED's value with no payload.
 */
package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

class UserAuthenticatedHandler(private val transact: Transact) : suspend (Emitter.Event<JSONObject>) -> Unit {

    override suspend fun invoke(event: Emitter.Event<JSONObject>) {
        transact.show()
        transact.dispatchEvent(Transact.Event.USER_AUTHENTICATED.value)
    }
}
