/*
 * Wraps a Transact receiver as a two-argument function of an event and a continuation, the JVM
 * shape of a suspending one-parameter handler, so each event goes straight to broadcast.
 */
package financial.atomic.bridge

import financial.atomic.muppet.Emitter
import financial.atomic.transact.Transact
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2
import org.json.JSONObject

// Adapts Transact.broadcast to a suspending event handler.
class BroadcastReferenceThird(receiver: Any) : kotlin.jvm.internal.AdaptedFunctionReference(2,
    receiver,
    Transact::class.java,
    "broadcast",
    "broadcast(Lfinancial/atomic/muppet/Emitter\$Event;)V",
    4), Function2<Emitter.Event<JSONObject>, Continuation<Unit>, Any?> {

    /**
     * The constructor's receiver must be a Transact, or this cast throws ClassCastException.
     */
    override fun invoke(event: Emitter.Event<JSONObject>, continuation: Continuation<Unit>): Any? {
        (receiver as Transact).broadcast(event)
        // Returning Unit instead of a suspension marker reports the call as finished at once,
        // leaving the continuation unused.
        return Unit
    }
}
