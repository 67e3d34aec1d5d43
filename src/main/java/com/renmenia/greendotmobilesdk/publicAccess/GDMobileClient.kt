/*
 * Process-wide SDK entry point. initialize hands the Application, and optionally a token, to the
 * internal GDSdkClient. client stores the configuration that other SDK code reads, holds the
 * delegate only weakly and connects the internal client. notifyState reaches the delegate only
 * while it is bound and not yet collected; unbindClient drops it.
 */
package com.renmenia.greendotmobilesdk.publicAccess

import android.app.Application
import androidx.annotation.Keep
import com.google.android.gms.common.annotation.KeepName
import com.renmenia.core.config.AppConfig
import com.renmenia.greendotmobilesdk.publicAccess.analytics.GDAnalyticsReporting
import java.lang.ref.WeakReference

@KeepName
object GDMobileClient {
    private val internalClient : GDSdkClient = GDSdkClient()
    private var delegateRef: WeakReference<GDMobileClientDelegate>? = null
    /**
     * Default until client replaces it: legacy login, with app version and build number taken from
     * AppConfig.
     */
    var configuration : GDConfiguration = GDConfiguration(
        partnerAppName = "GDSdk test",
        partnerLogo = null,
        partnerId = "",
        sdkId = "",
        loginType = LoginType.LEGACY,
        appVersion = AppConfig.environment,
        buildNumber = AppConfig.maxVersion
    )
    /**
     * Reading this before addAnalyticsReporter has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var analyticsReporters : List<GDAnalyticsReporting>
    @Keep
    @JvmStatic
    fun client(configuration: GDConfiguration , delegate: GDMobileClientDelegate ) {
       GDMobileClient.configuration = configuration
       delegateRef =  WeakReference(delegate)
       internalClient.connect(configuration,delegate)
    }

    @Keep
    @JvmStatic
    fun initialize(application: Application){
        internalClient.initialize(application , null)
    }

    @Keep
    @JvmStatic
    fun initialize(application: Application , zalbetiaToken: String){
        internalClient.initialize(application , zalbetiaToken)
    }

    @Keep
    @JvmStatic
    fun addAnalyticsReporter(gdAnalyticsReporters: List<GDAnalyticsReporting>){

        analyticsReporters = gdAnalyticsReporters
    }

    @Keep
    @JvmStatic
    fun unbindClient() {
        delegateRef?.clear()
        delegateRef = null
    }

  internal  fun notifyState(sdkStateStatus: GDState){
      delegateRef?.get()?.mobileClient(sdkStateStatus)
  }
}
