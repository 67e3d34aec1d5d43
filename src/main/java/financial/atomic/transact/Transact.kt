package financial.atomic.transact

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import financial.atomic.automation.Automation
import financial.atomic.bridge.AutomationHandler
import financial.atomic.bridge.EventHandler
import financial.atomic.bridge.PageStartedHandler
import financial.atomic.bridge.Storage
import financial.atomic.bridge.TransactBridge
import financial.atomic.muppet.Browser
import financial.atomic.muppet.Emitter
import financial.atomic.muppet.Muppet
import financial.atomic.muppet.Page
import financial.atomic.transact.activity.TransactActivity
import financial.atomic.transact.receiver.TransactBroadcastReceiver
import financial.atomic.util.isNightModeActive
import financial.atomic.view.NavigableWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The transact class is a view and logic controller for transact
 */
class Transact(
    internal val context: Context,
    config: Config
) : Emitter<JSONObject>() {
    /**
     * This enum provides values for each Event that happens in transact
     */
    enum class Event(val value: String) {
        CLOSE("atomic-transact-close"), // broadcast via intent to host app
        FINISH("atomic-transact-finish"),
        INTERACTION("atomic-transact-interaction"),
        OPEN_URL("atomic-transact-open-url"),
        DATA_REQUEST("atomic-transact-data-request"),
        AUTOMATION_HANDOFF("atomic-transact-automation-handoff"),

        AUTH_POLL("auth-poll"),
        DISMISS("atomic-transact-dismiss"), // receive to dismiss transact
        DOM_POLL("dom-poll"),
        EVALUATE_ON_DEVICE("evaluate-on-device"),
        EVALUATE_RESPONSE("sdk-evaluate-response"),
        EXIT_AUTH("sdk-exit-auth"),
        LOG("sdk-log"),

        // Internal events
        INTERNAL_LOG("internal-log"),
        INTERNAL_INTERCEPTED_REQUEST("internal-intercepted-request"),

        INTERCEPTED_REQUEST("sdk-intercepted-request"),
        NATIVE_EVENT("sdk-native-event"), // emitted into the DOM
        NATIVE_NAVIGATE("native-navigate"),
        NATIVE_NAVIGATE_FINISHED("sdk-native-navigate-finished"),
        NATIVE_NETWORK_REQUEST("native-network-request"),
        NATIVE_NETWORK_RESPONSE("native-network-response"),
        NATIVE_HIDE("native-hide"),
        NATIVE_SHOW("native-show"),
        NETWORK_REQUEST_ON_DEVICE("network-request-on-device"),
        NETWORK_RESPONSE("sdk-network-response"),
        RR_WEB("rrweb-event"),
        RR_WEB_RESPONSE("sdk-rrweb-event"),
        SDK_ERROR("sdk-error"),
        STORAGE_GET("storage-get"),
        STORAGE_PUT("storage-put"),
        STORAGE_RESPONSE("sdk-storage-response"),
        UPDATE_URL("sdk-update-url"),
        UPDATE_DOM_STATE("sdk-update-dom-state"),
        USER_AUTHENTICATED("sdk-user-authenticated");

        companion object {
            /**
             * This is a linear scan over all constants. An unknown value throws
             * IllegalArgumentException instead of returning null.
             */
            fun byValue(value: String): Event {
                enumValues<Event>().forEach {
                    if (it.value == value) {
                        return it
                    }
                }
                throw IllegalArgumentException()
            }
        }
    }

    /**
     * Enum defining the error codes that can occur in transact
     */
    enum class Error(val value: String) {
        NAVIGATION_ERROR("navigation-error"),
        SIGNATURE_ERROR("signature-error"),
    }

    /**
     * Enum for different levels of security, currently either high risk or default
     */
    enum class SecurityLevel(val value: String) {
        HIGH_RISK("high-risk"),
        DEFAULT("default"),
    }

    internal val tag = "Transact"

    /**
     * A missing theme is fixed once at construction from the current night mode. Later mode
     * changes are not picked up.
     */
    private val config = config.copy(
        theme = config.theme ?: Config.Theme(dark = context.isNightModeActive())
    )

    /**
     * These lazies form a chain: the page needs the browser, which needs muppet. The first access
     * to view() or _transact launches them all.
     */
    private val _muppet: Muppet by lazy {
        Muppet(
            context,
            "transact",
            this.config.webContentsDebuggingEnabled
        )
    }

    private val _browser: Browser by lazy { _muppet.launch() }
    internal val _transact: Page by lazy { _browser.newPage(NavigableWebView(this)) }
    private val _automation: Automation by lazy {
        Automation(
            this,
            _browser,
            strictMode = this.config.clearCookies
        )
    }

    internal val _events: TransactBridge = TransactBridge(this)
    internal val _scope = CoroutineScope(Dispatchers.Default)
    internal val _storage by lazy { Storage(this) }

    init {
        // The order matters. Handlers are registered before the page is loaded so early page
        // events are not missed. The transact page is shown only after it starts loading.
        _scope.launch(Dispatchers.Main) {
            // initialize automation
            _automation.init()

            setupEvents()

            // fetch new transact view
            setupTransactView(this@Transact.config)

            show()
        }
    }

    /**
     * Destroy the transact views, close automation and cancel running coroutines
     */
    fun destroy() {
        // If init has not run yet, these lazy accesses create the browser and page only to close
        // them.
        _transact.close()
        _automation.close()
        _scope.cancel()
    }

    /**
     * Sends an event (in-process) to the transact program
     * @param type Name of the event
     * @param payload Data included in the event
     */
    internal fun dispatchEvent(type: String, payload: JSONObject = JSONObject()) {
        // The type is placed inside single quotes, and the payload is inserted as raw JSON text,
        // which is a valid JavaScript object literal. The evaluation result is ignored.
        _transact.evaluate("""
            document.body.dispatchEvent(
                new CustomEvent('${Event.NATIVE_EVENT.value}', {
                    detail: { name: '$type', payload: $payload }
                })
            )
        """) { }
    }

    /**
     * Brings the transact view to the front
     */
    internal suspend fun show() {
        // Automation is hidden before transact is raised so only one view is in front.
        _automation.hide()
        _transact.bringToFront()
    }

    /**
     * Shows the automation view and returns its view property animator
     */
    internal suspend fun showAutomation(): ViewPropertyAnimator {
        return _automation.show()
    }

    /**
     * Gets the main view for the transact sdk
     */
    fun view(): View {
        return _browser.view()
    }

    /**
     * Hands the given data over to automation
     */
    internal suspend fun automationHandoff(data: JSONObject) {
        _automation.handoff(data)
    }

    /**
     * Sets up the transact view with appropriate configuration values before loading the page
     */
    private suspend fun setupTransactView(config: Config) {
        val url = TransactHost.baseUrl() + "/initialize/" + config.token()

        _transact.setJavaScriptEnabled(true)
        _transact.setDomStorageEnabled(true)
        // The bridge object and the started handler are attached before goto so the first page
        // load can already use them.
        _transact.exposeObject("TransactEvents", _events)
        _transact.on(Page.Event.started, false, PageStartedHandler(this, _transact, config))
        _transact.goto(url)
    }

    /**
     * Sets up all of the necessary event handlers, these are used to send
     * and receive events to and from the host application
     */
    private suspend fun setupEvents() {
        on(Event.UPDATE_URL, false, UpdateUrlForwarder(this))
        on(Event.AUTOMATION_HANDOFF, false, AutomationHandler(this)::handle)
        on(Event.USER_AUTHENTICATED, false, UserAuthenticatedHandler(this))
        on(Event.EVALUATE_RESPONSE, false, EvaluateResponseForwarder(this))
        on(Event.NETWORK_RESPONSE, false, NetworkResponseForwarder(this))
        on(Event.NATIVE_NAVIGATE_FINISHED, false, NativeNavigateFinishedForwarder(this))
        on(Event.NATIVE_NETWORK_RESPONSE, false, NativeNetworkResponseHandler(this)::invoke)
        on(Event.NATIVE_SHOW, false, NativeShowHandler(this)::invoke)
        on(Event.NATIVE_HIDE, false, NativeHideForwarder(this))
        on(Event.UPDATE_DOM_STATE, false, UpdateDomStateForwarder(this))
        on(Event.RR_WEB, false, RrWebResponseForwarder(this))
        on(Event.INTERNAL_INTERCEPTED_REQUEST, false, InterceptedRequestForwarder(this))
        on(Event.INTERNAL_LOG, false, LogForwarder(this))
        on(Event.STORAGE_RESPONSE, false, StorageResponseForwarder(this))
        on(Event.INTERACTION, false, EventHandler(this)::handle)
        on(Event.SDK_ERROR, false, SdkErrorForwarder(this))
        // These four events are forwarded to the host app as broadcasts. broadcast throws if the
        // event type is not an Event constant name.
        on(Event.CLOSE, false, ::broadcast)
        on(Event.FINISH, false, ::broadcast)
        on(Event.OPEN_URL, false, ::broadcast)
        on(Event.DATA_REQUEST, false, ::broadcast)
    }

    companion object {
        val ACTION_EVENT = "financial.atomic.transact.EVENT"

        /**
         * Close the transact sdk if it is open, by broadcasting a dismiss event
         */
        fun close(context: Context) {
            val data = JSONObject()
            val intent = Intent(ACTION_EVENT)
            // Restricting the intent to this app's package keeps the broadcast from reaching other
            // apps.
            intent.setPackage(context.applicationContext.packageName)
            // The type is the constant name "DISMISS", matching the naming that broadcast sends.
            intent.putExtra("type", "DISMISS")
            intent.putExtra("data", data.toString())
            context.sendBroadcast(intent)
        }

        /**
         * Launch the transact sdk
         * @param context A context used to start the transact activity
         * @param config A configuration object for rendering the view
         */
        fun present(context: Context, config: Config, environment: Config.Environment) {
            // The given environment replaces the one in config. The other settings are kept.
            val config = config.copy(environment = environment)
            Transact.present(context, config)
        }

        /**
         * Present the transact activity
         */
        @SuppressLint("CheckResult")
        fun present(
            context: Context,
            config: Config,
            transactBroadcastReceiver: TransactBroadcastReceiver? = null,
            flags: Int = 0
        ) {
            val theme = Config.Theme(dark = context.isNightModeActive())

            // Unregistering first prevents a second registration of the same receiver when present
            // is called again. The first call is not yet registered, so unregisterReceiver
            // swallows that error.
            if (transactBroadcastReceiver != null) {
                unregisterReceiver(context, transactBroadcastReceiver)
                registerReceiver(context, transactBroadcastReceiver)
            }

            with(Intent(context, TransactActivity::class.java)) {
                // The intent's current flags are kept and the caller's flags are ORed on top.
                setFlags(this.flags or flags)
                putExtra("environment", config.environment.name)
                // The theme is filled in before the token is built, so the token always carries a
                // theme. It follows the night mode at the moment of presenting.
                putExtra("token", config.copy(theme = config.theme ?: theme).token())
                putExtra("clearCookies", config.clearCookies)

                context.startActivity(this, ActivityOptionsCompat.makeCustomAnimation(context,
                    android.R.anim.fade_in,
                    android.R.anim.fade_out)
                    .toBundle())
            }
        }

        /**
         * Register a broadcast receiver for transact events
         */
        fun registerReceiver(context: Context, receiver: TransactBroadcastReceiver) {
            // The flags overload exists only from API 33. RECEIVER_NOT_EXPORTED stops other apps
            // from delivering ACTION_EVENT to this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(
                    receiver,
                    IntentFilter(ACTION_EVENT),
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                ContextCompat.registerReceiver(
                    context,
                    receiver,
                    IntentFilter(ACTION_EVENT),
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
        }

        /**
         * Unregister a broadcast receiver for transact events
         */
        fun unregisterReceiver(context: Context, receiver: TransactBroadcastReceiver) {
            // Android throws IllegalArgumentException for a receiver that was never registered. It
            // is ignored so this can be called unconditionally.
            try {
                context.unregisterReceiver(receiver)
            } catch (_: IllegalArgumentException) { }
        }
    }

    /**
     * Broadcasts an event from inside the transact process
     */
    fun broadcast(
        event: Emitter.Event<JSONObject>
    ) {
        // throws for event types that are not transact events
        Event.valueOf(event.type)
        val data = event.data

        val intent = Intent(ACTION_EVENT)
        intent.setPackage(context.applicationContext.packageName)
        intent.putExtra("type", event.type)
        // A null payload is sent as an empty JSON object, so receivers always get a parseable
        // "data" extra.
        intent.putExtra("data", (data ?: JSONObject()).toString())
        context.sendBroadcast(intent)
    }
}
