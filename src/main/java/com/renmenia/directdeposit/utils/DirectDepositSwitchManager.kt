package com.renmenia.directdeposit.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.renmenia.banktransfer.presentation.StringConcatUtil
import com.renmenia.banktransfer.presentation.SubstringUtils
import com.renmenia.commonapi.ApiSettings
import com.renmenia.commonapi.domain.model.directdeposit.CreateSwitchTokenResponse
import com.renmenia.commonapi.domain.model.directdeposit.DirectDepositStatus
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.di.KoinHolder
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.logger.GDLogger
import com.renmenia.directdeposit.domain.usecase.UpdateSwitchStatusContinuation
import com.renmenia.directdeposit.domain.usecase.UpdateSwitchStatusDependencies
import com.renmenia.theme.model.ThemeModel
import financial.atomic.transact.Config
import financial.atomic.transact.activity.TransactActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.concurrent.ConcurrentHashMap

object DirectDepositSwitchManager : KoinComponent {
    var isActive = false

    var currentDirectDeposit: CreateSwitchTokenResponse? = null
    var updatingStatuses = ConcurrentHashMap<String, Boolean>(3).apply {
        put(DirectDepositStatus.STARTED.name, false)
        put(DirectDepositStatus.SUBMITTED.name, false)
        put(DirectDepositStatus.ABORTED.name, false)
    }

    private val directDepositUseCase: UpdateSwitchStatusDependencies by inject()
    private val themeModel by inject<ThemeModel>()
    val analyticsTracker: Lazy<AnalyticsTracker> = inject()
    val eventHelper = DirectDepositEventHelper()
    var enabled = true

    var onDestroyCallback: (() -> Unit)? = null

    fun buildConfig(): Config {
        val environment = if (ApiSettings.isProduction()) Config.Environment.PRODUCTION
            else Config.Environment.SANDBOX
        GDLogger.instance.debug("${this::class.java.simpleName}${environment.name}")
        return Config(
            publicToken = currentDirectDeposit?.vendorToken ?: "",
            tasks = listOf(Config.Task(Config.Product.DEPOSIT)),
            environment = environment,
            deeplink = Config.Deeplink(Config.Deeplink.Step.SEARCH_COMPANY)
        )
    }

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is TransactActivity) {
                val themeColor = themeModel.systemBarColor?.let { themeHex ->
                    val themeValue: Any = themeHex
                    val color = if (themeValue is Int) {
                        themeValue
                    } else {
                        var colorString = themeHex
                        if (9 == colorString.length && themeHex.startsWith("#")) {
                            val rgb = SubstringUtils.substring(
                                0,
                                5,
                                colorString.removePrefix("#")
                            )
                            val opacity = SubstringUtils.substring(
                                6,
                                7,
                                colorString.removePrefix("#")
                            )
                            colorString = StringConcatUtil.concat(
                                "#",
                                opacity,
                                rgb,
                                "colorString.append(color…end(colorSign).toString()"
                            )
                        }
                        Color.parseColor(colorString)
                    }
                    color
                } ?: Color.WHITE
                AndroidUtils.setSystemBarsColor(activity,
                    activity,
                    themeColor)
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            onDestroyCallback?.invoke()
        }

        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    fun updateActivityCallbacks(context: Context, register: Boolean) {
        val activity = context as? FragmentActivity
        val application = activity?.application
        application?.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
        if (register) {
            activity?.application?.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
    }

    fun updateDirectDepositStatus(status: DirectDepositStatus) {
        if (currentDirectDeposit != null && updatingStatuses[status.name] != true) {
            updatingStatuses[status.name] = true
            CoroutineScope(Dispatchers.IO).launch {
                UpdateSwitchStatusContinuation(directDepositUseCase, currentDirectDeposit?.switchId ?: "", status).invoke()
                updatingStatuses[status.name] = false
            }
        }
    }

    fun logInteractionEvent(event: JSONObject) {
        val eventName = event.optString("name")
        val eventValue = event.optJSONObject("value")
        val message = "Interaction event name: $eventName, value: $eventValue"
        GDLogger.instance.debug("${event::class.java.simpleName}${message.replace("%", "%%")}")
    }

    @JvmStatic
    fun isCompletionEvent(event: JSONObject): Boolean {
        val eventName = event.optString("name")
        return eventName == "Viewed Task Completed Page"
                || eventName == "Viewed High Latency Page"
    }

    @JvmStatic
    fun isUnknownReasonWithoutTaskId(event: JSONObject): Boolean {
        val reason = event.optString("reason")
        val taskId = event.optString("taskId")
        return reason == "unknown" && (taskId.isNullOrEmpty())
    }

    override fun getKoin(): Koin =
        KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")
}
