/*
 * Sets up shared SDK services, then connects a partner app and reports progress through a
 * delegate. initialize must run first: it records whether the device is rooted, builds the shared
 * Koin container and router only if they are not built yet, and starts the fraud and survey SDKs
 * before setting initialized. connect checks both flags, copies the configuration into AppConfig
 * and reports CONNECTING. It then launches the startup coroutine on the main thread, picks the API
 * environment and re-initializes the fraud SDK with that environment's key.
 */
package com.renmenia.greendotmobilesdk.publicAccess

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.renmenia.commonapi.ApiEnvironment
import com.renmenia.commonapi.ApiSettings
import com.renmenia.core.config.AppConfig
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.floweventbus.FlowEventBusConfig
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.ArouterRoutes
import com.renmenia.core.utils.RootDetector
import com.renmenia.greendotmobilesdk.di.KoinInitializer
import com.renmenia.greendotmobilesdk.di.SdkKoinContext
import com.renmenia.security.fraud.ForterSdkInitializer
import com.renmenia.survey.ZalbetiaInitCallback
import com.renmenia.survey.SurveyTracker
import com.welrovex.mobile.android.FraudForceConfiguration
import com.welrovex.mobile.android.FraudForceManager
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.SupervisorJob
import org.koin.dsl.koinApplication

class GDSdkClient {

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, so a later connect can
     * still launch. The coroutines run on the main thread.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var initialized = false
    /**
     * Computed once in initialize; connect refuses to go on while it is true.
     */
    var deviceRooted = false

    var session = GDClientSession()

    /**
     * Set in initialize before initialized becomes true, so once connect passes its initialized
     * check this is non-null.
     */
    private var appContext: Context? = null

    fun initialize(application: Application, zalbetiaKey: String?) {
        val rootDetector = RootDetector()
        deviceRooted = rootDetector.isDeviceRooted(application)

        // Locking on SdkKoinContext makes the null check and the build one step. Two clients
        // initializing at the same time therefore build only one container, and both holders point
        // to it.
        synchronized(SdkKoinContext) {
            if (SdkKoinContext.koin == null) {
                val koin = koinApplication(appDeclaration = KoinInitializer(application)).koin
                KoinHolder.koin = koin
                SdkKoinContext.koin = koin
            }
        }

        // compareAndSet lets only the first caller prime the routes and init the router; later
        // initialize calls skip both.
        if (ArouterNavigator.initialized.compareAndSet(false, true)) {
            ArouterRoutes.prime(application)
            ARouter.init(application)
        }
        FlowEventBusConfig.application = application
        FlowEventBusConfig.instance = null
        val context = application.applicationContext
        appContext = context
        // Uses the key of whatever environment ApiSettings holds at this moment. connect repeats
        // this step after choosing the environment from the mode.
        val configuration = FraudForceConfiguration.Builder()
            .subscriberKey(ApiSettings.environment.fraudForceKey)
            .build()
        FraudForceManager.getInstance().initialize(configuration, context)

        ForterSdkInitializer.initialize(application)

        // Set only after fraud setup. An exception from any earlier step leaves it false, and
        // connect then reports that initialize is missing.
        initialized = true
        // A null or empty key turns surveys off instead of initializing Zalbetia.
        if (zalbetiaKey.isNullOrEmpty()) {
            SurveyTracker.enabled = false
        } else {
            val initState = SurveyTracker.initState
            // Zalbetia is initialized only once
            if (initState.get() != 1 && initState.get() != 2) {
                // Marked before init so a later call does not start Zalbetia again.
                initState.set(1)
                ZalbetiaDigital.init(application, zalbetiaKey, ZalbetiaInitCallback())
            }
        }
    }

    fun connect(config: GDConfiguration, delegate: GDMobileClientDelegate) {
        if (!initialized) {
            delegate.mobileClient(ClientException("Must call initialize before calling client"))
            return
        }

        if (deviceRooted) {
            delegate.mobileClient(
                ClientException("The device is rooted/jailbroken and can not be trusted")
            )
            return
        }

        AppConfig.baseUrl = config.partnerAppName
        AppConfig.partnerName = AppConfig.baseUrl
        AppConfig.minVersion = config.partnerLogo
        AppConfig.environment = config.appVersion
        AppConfig.maxVersion = config.buildNumber

        val scope = this.scope

        delegate.mobileClient(GDState.CONNECTING)

        // Only a failure of launch itself reaches onFailure. Exceptions thrown inside the
        // coroutine go to the CoroutineErrorHandler passed as its context.
        runCatching {
            scope.launch(
                context = CoroutineErrorHandler(CoroutineExceptionHandler.Key, this, delegate),
                block = InitSdkCoroutine(delegate, this)
            )
        }.onFailure {
            delegate.mobileClient(GDState.ERROR)
            delegate.mobileClient(it)
        }

        // Release selects PRODUCTION and any other mode selects PIE. With Dispatchers.Main the
        // coroutine body is posted rather than run in place, so when connect runs on the main
        // thread the body starts after this assignment.
        ApiSettings.environment =
            if (config.mode == Mode.Release) ApiEnvironment.PRODUCTION else ApiEnvironment.PIE
        appContext?.let {
            val fraudConfiguration = FraudForceConfiguration.Builder()
                .subscriberKey(ApiSettings.environment.fraudForceKey)
                .build()
            FraudForceManager.getInstance().initialize(fraudConfiguration, it)
        }
    }
}
