/*
 * Runs the Transact flow under Robolectric against a local backend server that each test starts
 * and stops. Between those steps the test points the system property `TransactHost.URL_PROPERTY`
 * at the server. The first test presents the flow and builds the activity from the intent that was
 * started. It then waits for the WebView to load a page from the server, replays the page's bridge
 * call, and checks both the receiver's interaction and the activity's finish result. The other
 * tests check that activity setup fails without a token, and that unknown events and malformed
 * JSON throw.
 */
package financial.atomic

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import backend.AllEndpoints
import backend.BackendServer
import financial.atomic.bridge.TransactBridge
import financial.atomic.transact.Config
import financial.atomic.transact.Transact
import financial.atomic.transact.TransactHost
import financial.atomic.transact.activity.TransactActivity
import financial.atomic.transact.receiver.TransactBroadcastReceiver
import kotlinx.coroutines.runBlocking
import org.json.JSONException
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config as RoboConfig
import java.net.URL
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@RoboConfig(sdk = [35])
class TransactFlowTest {
    private lateinit var backend: BackendServer

    @Before
    fun servePage() {
        backend = BackendServer.start(AllEndpoints())
        // The property is set before any test presents the flow; the first test later expects the
        // loaded URL to begin with this same base URL.
        System.setProperty(TransactHost.URL_PROPERTY, backend.baseUrl())
    }

    @After
    fun stop() {
        // The property is cleared before the server stops, so no later test sees a URL for a
        // stopped server.
        System.clearProperty(TransactHost.URL_PROPERTY)
        backend.stop()
    }

    /**
     * Polls up to 200 times and returns the first non-null value. Each round advances the main
     * looper's clock by 50 ms and runs what falls due, then checks `poll`. It then sleeps 10 ms so
     * that work on other threads can progress. If every round yields null, the wait ends with an
     * `AssertionError` after 10 s of looper time.
     */
    private fun <T> await(poll: () -> T?): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            poll()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun transactLoadsItsPageFromThisMachineAndTheBridgeTakesThePageEvents() {
        val app = RuntimeEnvironment.getApplication()
        val interactions = mutableListOf<JSONObject>()
        val receiver = object : TransactBroadcastReceiver() {
            override fun onInteraction(data: JSONObject) { interactions += data }
        }
        val config = Config(
            publicToken = "public-token",
            tasks = listOf(Config.Task(Config.Product.DEPOSIT)),
            environment = Config.Environment.SANDBOX
        )
        Transact.present(app, config, receiver, Intent.FLAG_ACTIVITY_NEW_TASK)
        // Robolectric only records `startActivity`, so the recorded intent is used below to build
        // the activity by hand.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(TransactActivity::class.java.name, started.component?.className)

        val controller = Robolectric.buildActivity(TransactActivity::class.java, started).setup()
        val activity = controller.get()
        val page = activity.transact._transact.view() as WebView
        // `lastLoadedUrl` stays null until the page load runs, which may happen in a posted task;
        // so it is awaited rather than read once.
        val url = await { shadowOf(page).lastLoadedUrl }
        assertTrue(url, url.startsWith(backend.baseUrl() + "initialize/"))

        // The page, as served, reports to the bridge on load; do what its script does.
        val html = URL(url).readText()
        // Captures the two single-quoted arguments of the page's first `TransactEvents.emit` call;
        // `!!` fails the test if the served page has none.
        val call = Regex("TransactEvents\\.emit\\('([^']+)', '([^']+)'\\)").find(html)!!
        val bridge = shadowOf(page).getJavascriptInterface("TransactEvents") as TransactBridge
        // `join` waits for the job that `emit` returns, so its work is done before polling starts.
        runBlocking { bridge.emit(call.groupValues[1], call.groupValues[2]).join() }
        // The receiver is called back through the main looper, so the wait must idle it.
        val viewed = await { interactions.firstOrNull() }
        assertEquals("Viewed Welcome Page", viewed.getString("name"))
        assertEquals("deposit", viewed.getJSONObject("value").getString("product"))

        // The page's Done button finishes the flow with its task id.
        runBlocking { bridge.emit("atomic-transact-finish", "{\"taskId\":\"task-1\"}").join() }
        await { if (activity.isFinishing) true else null }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("task-1", shadowOf(activity).resultIntent.getStringExtra("taskId"))
    }

    @Test
    fun transactRefusesToOpenWithoutAToken() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TransactActivity::class.java)
            .putExtra("environment", "SANDBOX")
        // The intent carries only the environment extra and no token, and setup is expected to
        // throw.
        assertThrows(NullPointerException::class.java) {
            Robolectric.buildActivity(TransactActivity::class.java, intent).setup()
        }
    }

    @Test
    fun bridgeMessagesAreParsedBeforeTheyAreEmitted() {
        assertEquals(Transact.Event.FINISH, Transact.Event.byValue("atomic-transact-finish"))
        // `byValue` maps a wire name to its enum constant and rejects names it does not know.
        assertThrows(IllegalArgumentException::class.java) { Transact.Event.byValue("atomic-transact-unknown") }
        // handleAction carries Base64 of {"event": ..., "payload": ...}; malformed JSON throws to the page.
        val bridge = TransactBridge(Transact(RuntimeEnvironment.getApplication(), Config("token", "SANDBOX")))
        assertThrows(JSONException::class.java) { bridge.emit("atomic-transact-finish", "{not json") }
        assertThrows(JSONException::class.java) {
            // The encoded object has a payload but no "event" key; flag 0 is `Base64.DEFAULT`.
            bridge.handleAction(android.util.Base64.encodeToString("{\"payload\":{}}".toByteArray(), 0))
        }
    }
}
