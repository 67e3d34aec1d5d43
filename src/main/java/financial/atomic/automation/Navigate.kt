/*
 * Handles a navigate command by loading payload.url. A one-shot listener on the finished event
 * then emits NATIVE_NAVIGATE_FINISHED, echoing the command's id with an empty payload.
 */
package financial.atomic.automation

import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import org.json.JSONObject

/**
 * Handles a navigation command for the supplied page and automation context
 */
suspend fun navigate(automation: Automation, page: Page, command: JSONObject) {
    val payload = command.getJSONObject("payload")
    val url = payload.getString("url")
    val options = payload.optJSONObject("options")
    val timeout = options?.optInt("timeout")

    // Registered before goto so the finish of this load is caught.
    page.once(Page.Event.finished) {
        automation.transact.emit(
            Transact.Event.NATIVE_NAVIGATE_FINISHED,
            JSONObject().put("id", command.getString("id"))
                .put("type", Transact.Event.NATIVE_NAVIGATE_FINISHED.value)
                .put("payload", JSONObject())
        )
    }
    page.goto(url)
}
