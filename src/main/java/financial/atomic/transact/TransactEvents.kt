package financial.atomic.transact

import financial.atomic.muppet.Emitter
import org.json.JSONObject

/**
 * The emitter a page's events are passed into by name (see EmitEventCoroutine).
 */
class TransactEvents internal constructor(internal val emitter: Emitter<JSONObject>)
