/*
 * Runs an authentication flow on a Page and reports when it completes. start reads the config,
 * applies the user agent, user scripts, host allow list and cookie clearing, registers listeners,
 * then loads the start URL. On each location or DOM change, checkHandler evaluates the configured
 * completion script in the page. A truthy result calls back into CompletionBridge, exposed under
 * bridgeName, which runs complete. complete acts once per start, detaches the listeners through
 * stop and emits USER_AUTHENTICATED on the transact scope.
 */
package financial.atomic.automation

import android.webkit.JavascriptInterface
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Page
import financial.atomic.transact.Transact
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Authentication handler for Transact
 */
class Auth(
    val transact: Transact, private val automation: Automation, private val page: Page
) {
    /**
     * Guards complete so USER_AUTHENTICATED is emitted at most once per start; start resets it to
     * false.
     */
    var completed = false

    var startUrl = ""

    /**
     * The script to evaluate for checking authentication completion
     */
    var completeScript = ""

    /**
     * A unique name for the TransactAuth JavaScript object, exposed to [page]'s global context
     */
    val bridgeName: String = "TransactAuth_${hashCode()}"

    /**
     * The script is rebuilt on every event, so it uses the current completeScript. The evaluator
     * body runs inside an async function, so it may await, and only a truthy resolved value calls
     * the bridge's complete.
     */
    private val checkHandler: suspend (Emitter.Event<Any>) -> Unit = {
        val script = """
        (() => {
            (async () => { $completeScript })()
            .then((result) => !!result ? $bridgeName.complete() : result)
        })()
        """
        "check: $startUrl ${page.cookie()}"
        page.evaluate(script)
    }

    private val bringToFrontHandler: suspend (Emitter.Event<Any>) -> Unit = {
        automation.show()
    }
    /**
     * Returns the same handler instance that start registers and stop removes.
     */
    val pageBringToFront get() = bringToFrontHandler

    /**
     * Completes the authentication process, stops active listeners, and emits a final user authentication event
     */
    private fun complete() {
        // Calls after completion do nothing until start resets the flag.
        if (!completed) {
            completed = true
            stop()
            // complete is not suspending and may be reached from the JavaScript bridge, so emit is
            // launched on the transact scope rather than awaited.
            transact._scope.launch {
                transact.emit(Transact.Event.USER_AUTHENTICATED)
            }
        }
    }

    /**
     * start exposes an instance under bridgeName, and the check script calls its complete.
     */
    inner class CompletionBridge {
        @JavascriptInterface
        fun complete() = this@Auth.complete()
    }

    /**
     * Launches the authentication process using the provided configuration
     */
    suspend fun start(config: JSONObject, clearCookies: Boolean) {
        // getString throws JSONException if startURL or the evaluator script is missing, before
        // any page setting is changed.
        this.startUrl = config.getString("startURL")
        this.completeScript = config.getString("authIsCompleteEvaluatorScript")
        val runInBackground = config.optBoolean("runAuthInBackground", false)
        val securityLevel = config.optString("securityLevel")
        val userScripts = config.optJSONArray("userScripts")
        completed = false

        config.optString("userAgent", null)?.let { page.setUserAgent(it) }

        userScripts?.let {
            for (i in 0 until it.length()) {
                page.addUserScript(it.getString(i))
            }
        }
        // Only a securityLevel equal to HIGH_RISK's value applies automation's host allow list;
        // any other or absent value clears it.
        if (Transact.SecurityLevel.HIGH_RISK.value == securityLevel) {
            page.setHostAllowList(automation._hostAllowList)
        } else {
            page.clearHostAllowList()
        }

        if (clearCookies) {
            page.clearAllCookies()
        }

        if (!runInBackground) {
            page.once(Page.Event.visible, bringToFrontHandler)
        }

        page.exposeObject(bridgeName, CompletionBridge())
        page.on(Page.Event.locationchange, checkHandler)
        page.on(Page.Event.domchange, checkHandler)
        // Clears page history once, on the first finished event after this start.
        page.once(Page.Event.finished) { page.clearHistory() }
        // Listeners are registered before goto so events from the initial load reach them.
        page.goto(startUrl)
    }

    /**
     * Stops the authentication process and removes all associated listeners
     */
    fun stop() {
        page.off(Page.Event.visible, bringToFrontHandler)
        page.off(Page.Event.locationchange, checkHandler)
        page.off(Page.Event.domchange, checkHandler)
    }
}
