/*
 * Creates each survey object on first access and, when a survey asks to be shown, turns its class
 * into a custom parameter on ZalbetiaDigital. Each survey receives this tracker as its host, so
 * their showSurvey calls end up here. Availability comes from the feature access check for the
 * Zalbetia key. The companion flag enabled is read only when a survey is first built, so a lazy
 * that resolved to null while it was false stays null afterwards.
 */
package com.renmenia.survey

import android.os.Bundle
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.zalbetia.digital.mobilesdk.ZalbetiaDigital
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass

/**
 * Holds the survey instances and forwards each shown survey to Zalbetia as a custom parameter.
 * Survey access depends on the Zalbetia feature flag.
 */
class SurveyTracker(sharedStorage: SharedPrefsStore, private val featureControl: FeatureControlRepository):
    SurveyHost {

    /**
     * enabled and initState live in the companion, so they are shared by every tracker instance.
     */
    companion object {
        var enabled = true
        @JvmField val initState = AtomicInteger(0)
    }

    // Each survey is created lazily and only handed out while surveys are enabled
    // The login survey is handed out as its Lazy: callers read accountSurvey.value when they need it.
    val accountSurvey: Lazy<LoginSurvey?> = lazy { LoginSurvey(sharedStorage, this).takeIf { enabled } }
    /**
     * pending and optInSurvey are exposed as Lazy, so callers choose when construction happens and
     * can check isInitialized() first.
     */
    val pending: Lazy<PendingSurvey?> = lazy { PendingSurvey(this).takeIf { enabled } }
    val cardLinkSurvey: CardLinkSurvey? by lazy { CardLinkSurvey(this).takeIf { enabled } }
    val accountLinkSurvey: AccountLinkSurvey? by lazy { AccountLinkSurvey(this).takeIf { enabled } }
    private val directDepositSurvey by lazy { DirectDepositSurvey(sharedStorage, this).takeIf { enabled } }
    val optInSurvey: Lazy<AutoShowSurvey?> = lazy { AutoShowSurvey(this).takeIf { enabled } }
    private val promptSurvey by lazy { PromptSurvey(this).takeIf { enabled } }

    override fun isSurveyAvailable(): Boolean {
        return featureControl.hasFeatureAccess(FeatureKey.Zalbetia)
    }

    /**
     * Matching uses the exact KClass, so a subclass of one of these surveys falls into the else
     * branch and sets nothing.
     */
    override fun <T: SurveyHost> showSurvey(clazz: KClass<T>, bundle: Bundle?) {
        when (clazz) {
            AccountLinkSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "AchSuccessLinkingAccountNotTransfer", true)
            }
            CardLinkSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "IftSuccessLinkingCardNotTransfer", true)
            }
            DirectDepositSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "DDleavepage", bundle?.getInt("param_count"))
            }
            LoginSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "LoginSuccessfulCount", bundle?.getInt("param_count"))
                if (bundle?.getBoolean("param_no_alert") == true) {
                    ZalbetiaDigital.setCustomParameter(
                        "LoginSuccessNormalAcctNoAlerts", true)
                }
            }
            AutoShowSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "OdEligibleNotOptIn", true)
            }
            PendingSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "VaultSuccessSetupNotFunding", true)
            }
            PromptSurvey::class -> {
                ZalbetiaDigital.setCustomParameter(
                    "SccActivateNotFundMultran", true)
            }
            else -> {}
        }
    }
}
