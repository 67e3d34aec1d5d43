/*
 * Drives the device sessions of one app key. start and requestSession each fetch the service
 * configuration on NetworkCaller's pool, then pass it to a config handler; one error handler
 * covers a failed fetch. The companion's loadConfig stores that configuration, marks the session
 * RUNNING, creates the device-host client once, and chains session creation through validation and
 * success handlers to next. startSession then takes one location fix on the main looper and
 * uploads with it, and fail marks the session STOPPED. config, sessionManager and apiClientHolder
 * are the state these steps share across threads.
 */
package com.dalratix.idplus.device.internal

import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.dalratix.idplus.device.SigmaDeviceOptions
import com.dalratix.idplus.device.callback.SessionTokenCallback
import com.dalratix.idplus.device.callback.SigmaDeviceCallback
import com.dalratix.idplus.device.context.SigmaDeviceContext
import com.dalratix.idplus.device.error.SigmaDeviceError
import com.dalratix.idplus.device.internal.api.ApiClientHolder
import com.dalratix.idplus.device.internal.behavior.InputTracker
import com.dalratix.idplus.device.internal.behavior.manager.BehaviorManager
import com.dalratix.idplus.device.internal.network.NetworkCaller
import com.dalratix.idplus.device.internal.sharedPrefs.SessionPrefs
import com.dalratix.idplus.device.internal.sigmaDeviceConfig.model.SigmaDeviceConfigResponse
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager.LocationRequestTask
import com.dalratix.idplus.device.internal.sigmaDeviceLocation.manager.SigmaDeviceLocationManager
import com.dalratix.idplus.device.internal.sigmaDeviceSession.SessionState
import com.dalratix.idplus.device.internal.sigmaDeviceSession.dataHandler.SessionCreateRequest
import com.dalratix.idplus.device.internal.sigmaDeviceSession.manager.SessionManager
import com.dalratix.idplus.device.internal.sigmaDeviceSession.manager.SessionNetworkErrorHandler
import com.dalratix.idplus.device.internal.sigmaDeviceSession.manager.SessionSuccessHandler
import com.dalratix.idplus.device.internal.sigmaDeviceSession.manager.SessionValidationHandler
import com.dalratix.idplus.device.internal.sigmaDeviceSession.model.SigmaDeviceSessionModel
import com.dalratix.idplus.device.internal.thread.DalratixThread
import com.dalratix.idplus.device.internal.thread.DalratixThreadPool
import com.dalratix.idplus.device.internal.sigmaDeviceSession.manager.SessionErrorHandler as SessionStoreErrorHandler

/**
 * The SDK's core for one app key: fetches the service configuration, creates device sessions,
 * uploads the device data and location under each session's token and reports the token.
 */
class SigmaDeviceSdk(
    private val application: Application,
    internal val clientId: String,
    options: SigmaDeviceOptions,
    internal val callback: SigmaDeviceCallback
) {
    /**
     * Receives this while construction is still running, so the forwarder must not read fields
     * declared below it during its own construction.
     */
    internal val sessionCallback: SessionTokenCallback = SessionCallbackForwarder(this)
    /**
     * deviceApi starts null, and loadConfig fills it the first time it needs the device host.
     */
    internal val apiClientHolder = ApiClientHolder(options.baseUrl, clientId)
    internal val inputTracker = InputTracker()
    /**
     * Started as soon as the SDK is constructed, before any configuration says whether behavioral
     * collection is on.
     */
    internal val behaviorThread: Thread = DalratixThread("dalratix-behavior").apply { start() }
    internal var behaviorManager: BehaviorManager? = null
    internal val deviceInfoProvider = DeviceInfoProvider(application)
    internal val locationManager = SigmaDeviceLocationManager(DalratixThreadPool())
    internal val sessionManager = SessionManager()
    internal val sessionPrefs = SessionPrefs(application)
    /**
     * Null until loadConfig runs, and each fetched configuration replaces the previous one.
     */
    internal var config: SigmaDeviceConfigResponse? = null

    /** First session of the app start: its token goes to the app's SigmaDeviceCallback. */
    fun start() {
        // The same instance goes to the config handler and to fetchConfig, so both failure routes
        // end in one handler.
        val onError = SessionErrorReset(this)
        fetchConfig(BehavioralConfigHandler(this, onError, application), onError)
    }

    /** A session for one request: its token (or error) goes to callback. */
    fun requestSession(callback: SessionTokenCallback) {
        // Built around this request's callback and shared by the config handler and fetchConfig.
        val onError = SessionErrorForwarder(this, callback)
        // A new SigmaDeviceContext.Default() is made for each request.
        fetchConfig(
            ConfigSessionHandler(this, onError, application, SigmaDeviceContext.Default(), callback),
            onError
        )
    }

    /**
     * Returns at once. onConfig or onError runs later on a NetworkCaller pool thread, not on the
     * caller's thread.
     */
    private fun fetchConfig(
        onConfig: (SigmaDeviceConfigResponse) -> Unit,
        onError: (SigmaDeviceError, String) -> Unit
    ) {
        // configApi keeps no client, so each fetch makes a fresh one on the base URL.
        val api = apiClientHolder.configApi()
        // Every failure, whether an HTTP status or a thrown exception, becomes DataFetchError with
        // one fixed message. The NetworkResponse code and message are dropped.
        NetworkCaller.execute({ api.fetchConfig() }, onConfig, { _ ->
            onError(SigmaDeviceError.DataFetchError, "Unable to fetch config")
        })
    }

    companion object {
        /**
         * Built on first use from the main looper, so posted work runs on the main thread
         * whichever thread calls startSession.
         */
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        /** Keeps the configuration and creates a session on the device service; next gets it. */
        internal fun loadConfig(
            manager: SigmaDeviceSdk,
            response: SigmaDeviceConfigResponse,
            next: (SigmaDeviceSessionModel) -> Unit,
            onError: (SigmaDeviceError, String) -> Unit
        ) {
            // Stored before the session request, so config is set even when session creation then
            // fails.
            manager.config = response
            val sessionManager = manager.sessionManager
            // Set before the request is sent; fail is what sets STOPPED.
            sessionManager.state = SessionState.RUNNING
            val holder = manager.apiClientHolder
            // The client is created from the configured host only the first time. A later
            // configuration naming another host keeps the first client.
            val api = holder.deviceApi ?: holder.createApi(response.device.host).also { holder.deviceApi = it }
            val deviceId = manager.deviceInfoProvider.deviceId
            // One store-error handler is shared by the validation path and the network-failure
            // path.
            val storeError = SessionStoreErrorHandler(sessionManager, onError)
            // SessionCreateRequest runs on the pool with a model holding the device id and an
            // empty token. Its result goes to SessionValidationHandler, which holds sessionPrefs,
            // the success handler leading to next, and the store-error handler. A network failure
            // goes to SessionNetworkErrorHandler, which wraps the same store-error handler.
            NetworkCaller.execute(
                SessionCreateRequest(api, deviceId, SigmaDeviceSessionModel(deviceId, "")),
                SessionValidationHandler(
                    manager.sessionPrefs,
                    SessionSuccessHandler(sessionManager, next),
                    storeError
                ),
                SessionNetworkErrorHandler(storeError)
            )
        }

        /**
         * Takes a location fix (on the main thread) and uploads the device data with it under the
         * session's token; callback is told when the upload is done. Without a fix an empty one
         * is sent.
         */
        internal fun startSession(
            context: Context,
            callback: SessionTokenCallback,
            sdkContext: SigmaDeviceContext,
            manager: SigmaDeviceSdk,
            config: SigmaDeviceConfigResponse,
            sessionModel: SigmaDeviceSessionModel
        ) {
            val upload = DeviceV2UploadHandler(context, callback, sdkContext, manager, config, sessionModel)
            // Guards the upload so it happens at most once, even if the location task calls back
            // more than once.
            var uploaded = false
            val task = LocationRequestTask(manager.locationManager, context) { location ->
                if (!uploaded) {
                    uploaded = true
                    // A null location is replaced by an empty PASSIVE_PROVIDER Location, so the
                    // upload still goes out without a fix.
                    upload(location ?: Location(LocationManager.PASSIVE_PROVIDER))
                }
            }
            // Posted to the main looper, so the task runs on the main thread after startSession
            // has returned.
            mainHandler.post { task() }
        }

        /** Stops the session and reports the error to callback. */
        internal fun fail(
            manager: SigmaDeviceSdk,
            error: SigmaDeviceError,
            message: String,
            callback: SessionTokenCallback
        ) {
            // STOPPED is set before the callback runs, so a callback that checks the state sees it
            // stopped.
            manager.sessionManager.state = SessionState.STOPPED
            callback.onError(error, message)
        }
    }
}

/** Replaces the session held by the manager (null drops it). */
internal fun SessionManager.updateSession(token: String?) {
    // Both fields get the same value, so the manager and its data handler stay in step; null
    // clears both.
    sessionToken = token
    dataHandler.current = token
}
