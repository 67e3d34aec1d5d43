package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Handles an evaluate-on-device command: runs payload.script in the automation page and answers
 * with an EVALUATE_RESPONSE that echoes the command id and carries the script's JSON result.
 */
suspend fun evaluate(automation: Automation, page: Page, command: JSONObject) {
    val script = command.getJSONObject("payload").getString("script")
    val result = suspendCoroutine<String?> { cont -> page.evaluate(script) { cont.resume(it) } }
    automation.transact.emit(
        Transact.Event.EVALUATE_RESPONSE,
        JSONObject().put("id", command.getString("id"))
            .put("type", Transact.Event.EVALUATE_RESPONSE.value)
            .put("payload", JSONObject().put("result", result ?: JSONObject.NULL))
    )
}
