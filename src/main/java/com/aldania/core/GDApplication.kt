package com.aldania.core

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.aldania.messaging.BrazeInitializer
import com.aldania.networkcorelib.gateway.NetworkStatic
import com.aldania.networkcorelib.gateway.data.Configuration
import com.aldania.analytics.AdobeAnalyticsReporter
import com.aldania.analytics.BrazeAnalyticsReporter
import com.aldania.analytics.FirebaseAnalyticsReporter
import com.renmenia.app.AppsFlyerAnalytics
import com.aldania.go2bank.R
import com.renmenia.commonapi.ApiSettings
import com.renmenia.greendotmobilesdk.publicAccess.GDClientSession
import com.renmenia.greendotmobilesdk.publicAccess.GDConfiguration
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClient
import com.renmenia.greendotmobilesdk.publicAccess.GDMobileClientDelegate
import com.renmenia.greendotmobilesdk.publicAccess.GDState
import com.renmenia.greendotmobilesdk.publicAccess.LoginType
import com.renmenia.greendotmobilesdk.publicAccess.Mode
import common.ContextProvider
import xm.AppSession

/**
 * The app's Application. At start it points the gateway at the URL of the app's settings, opens
 * the session, starts Braze and AppsFlyer where their keys are set, and keeps AppsFlyer's
 * conversion data for the pre-login page ([conversionDataState], [attributionListener]).
 *
 * Settings (manifest meta-data, a system property of the same name overrides each):
 * `gateway.url` (the backend the app talks to), `braze.api_key`, `braze.endpoint`,
 * `firebase.sender_id`, `appsflyer.dev_key`, `gdsdk.partner_id` and `gdsdk.sdk_id` (the feature SDK's
 * partner). A blank key leaves that service off.
 */
open class GDApplication : Application() {

    /** Hears once whether AppsFlyer's conversion data came with success. */
    interface AttributionListener {
        fun onConversionDataSuccess(isSuccess: Boolean)
    }

    var attributionListener: AttributionListener? = null

    /** -1 no conversion data yet, 0 received without success, 1 received with success. */
    @Volatile
    var conversionDataState: Int = -1
        private set

    /** The feature SDK's last state, its session once connected, or why it refused (its delegate's calls). */
    @Volatile
    var sdkState: GDState? = null
        private set
    @Volatile
    var sdkSession: GDClientSession? = null
        private set
    @Volatile
    var sdkError: Throwable? = null
        private set

    private val sdkDelegate = object : GDMobileClientDelegate {
        override fun mobileClient(state: GDState) {
            sdkState = state
        }

        override fun mobileClient(session: GDClientSession) {
            sdkSession = session
        }

        override fun mobileClient(throwable: Throwable) {
            sdkError = throwable
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        ContextProvider.initialize(this)

        NetworkStatic.config = Configuration(setting(GATEWAY_URL), GATEWAY_APP_ID, "gateway")
        NetworkStatic.client_version = versionName()
        NetworkStatic.customUserAgent = "${packageName}/${versionName()} (Android ${Build.VERSION.RELEASE})"
        AppSession.initialize(this)
        AppViewModels.register()

        val brazeKey = setting(BRAZE_API_KEY)
        if (brazeKey.isNotBlank()) {
            BrazeInitializer.initialize(brazeKey, setting(FIREBASE_SENDER_ID), setting(BRAZE_ENDPOINT), this)
        }

        startAttribution()

        startFeatureSdk(brazeKey)
    }

    /**
     * The feature SDK: its API host is the gateway's, it starts with the application (its Koin
     * modules, routes, device check), takes the app's analytics reporters of the services that are
     * on, and connects with the app's partner configuration; its session comes back to [sdkDelegate].
     */
    private fun startFeatureSdk(brazeKey: String) {
        setting(GATEWAY_URL).takeIf { it.isNotBlank() }?.let { ApiSettings.baseUrl = it }
        GDMobileClient.initialize(this)
        GDMobileClient.addAnalyticsReporter(
            listOfNotNull(
                setting(FIREBASE_SENDER_ID).takeIf { it.isNotBlank() }?.let { FirebaseAnalyticsReporter(this) },
                AdobeAnalyticsReporter(),
                brazeKey.takeIf { it.isNotBlank() }?.let { BrazeAnalyticsReporter(this) },
                setting(APPSFLYER_DEV_KEY).takeIf { it.isNotBlank() }?.let { AppsFlyerAnalytics(this) }
            )
        )
        GDMobileClient.client(
            GDConfiguration(
                partnerAppName = getString(R.string.app_name),
                partnerLogo = R.drawable.sdkentry_partner_logo,
                partnerId = setting(SDK_PARTNER_ID),
                sdkId = setting(SDK_ID),
                loginType = LoginType.LEGACY,
                mode = Mode.Release,
                appVersion = versionName(),
                buildNumber = versionCode()
            ),
            sdkDelegate
        )
    }

    private fun startAttribution() {
        val devKey = setting(APPSFLYER_DEV_KEY)
        if (devKey.isBlank()) {
            onConversionData(false)
            return
        }
        val listener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(data: MutableMap<String, Any>?) = onConversionData(true)
            override fun onConversionDataFail(error: String?) = onConversionData(false)
            override fun onAppOpenAttribution(data: MutableMap<String, String>?) {}
            override fun onAttributionFailure(error: String?) {}
        }
        AppsFlyerLib.getInstance().init(devKey, listener, this)
        AppsFlyerLib.getInstance().start(this)
    }

    private fun onConversionData(success: Boolean) {
        conversionDataState = if (success) 1 else 0
        attributionListener?.onConversionDataSuccess(success)
    }

    /** A setting: the system property of that name, else the manifest's meta-data, else "". */
    fun setting(name: String): String {
        System.getProperty(name)?.takeIf { it.isNotBlank() }?.let { return it }
        val meta: Bundle? = try {
            packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        return meta?.get(name)?.toString().orEmpty()
    }

    private fun versionName(): String = try {
        packageManager.getPackageInfo(packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @Suppress("DEPRECATION")
    private fun versionCode(): Int = try {
        packageManager.getPackageInfo(packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    companion object {
        const val GATEWAY_URL = "gateway.url"
        const val BRAZE_API_KEY = "braze.api_key"
        const val BRAZE_ENDPOINT = "braze.endpoint"
        const val FIREBASE_SENDER_ID = "firebase.sender_id"
        const val APPSFLYER_DEV_KEY = "appsflyer.dev_key"
        const val SDK_PARTNER_ID = "gdsdk.partner_id"
        const val SDK_ID = "gdsdk.sdk_id"
        private const val GATEWAY_APP_ID = 10001

        @get:JvmName("currentInstance")
        var instance: GDApplication? = null
            private set

        @JvmStatic
        fun getInstance(): GDApplication? = instance
    }
}
