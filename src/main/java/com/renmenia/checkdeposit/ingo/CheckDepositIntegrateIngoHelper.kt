/*
 * Starts the Ingo check-deposit SDK from a fragment and brands its screens with the app theme.
 * requestToLaunchIngo drives the flow. On first use it fetches a device blackbox and the partner
 * id, initialises the SDK with the theme branding and registers a lifecycle callback. It then
 * resolves the user identifier and account id, logs in through AuthRepository, and either begins
 * the SDK session or reports the failure to the caller. The shared AtomicBoolean ensures later
 * requests skip initialisation only after a successful init, so a failed init is retried on the
 * next request.
 */
package com.renmenia.checkdeposit.ingo

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.lifecycleScope
import com.renmenia.commonapi.domain.repository.AuthRepository
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonui.presentation.BaseFragment
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.di.DispatcherType
import com.renmenia.core.di.KoinHolder
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.usecase.GetUserProfileUseCase
import com.renmenia.greendotmobilesdk.ResourceIds
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import com.renmenia.theme.ApplicationProvider
import com.renmenia.theme.model.ThemeModel
import com.tordaria.ingosdk.android.IngoSdkManager
import com.tordaria.ingosdk.android.ingo_image_processor_video.IngoVideoImageCaptureExperience
import com.tordaria.ingosdk.android.manager.IngoBranding
import com.tordaria.ingosdk.android.ui.activity.SdkLandingActivity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Singleton that resolves its dependencies from the Koin instance held by KoinHolder rather than
 * from the global Koin context, so the same SDK state is shared by every caller in the process.
 */
object CheckDepositIntegrateIngoHelper : KoinComponent {

    /**
     * The injected properties below are lazy, so a missing Koin instance throws here on the first
     * property access or get() call, not when the object is created.
     */
    override fun getKoin(): Koin = KoinHolder.koin ?: throw UnsupportedOperationException("Koin is not initialized")

    private val featureCheckUseCase: GetUserProfileUseCase by inject()
    private val authRepository: AuthRepository by inject()
    private val ioScope: CoroutineDispatcher by inject(named(DispatcherType.IO))
    private val analytics: AnalyticsTracker by inject()
    /**
     * Starts false and is set from the SDK init result, so a failed init leaves it false and the
     * next request tries again.
     */
    private val initialized = AtomicBoolean()
    /**
     * A single instance is kept so the same object can be unregistered and re-registered.
     */
    private val lifecycleCallbacks = IngoLandingCallbacks()

    fun getTheme() = get<ThemeModel>()

    /**
     * Reads the cached feature settings first. If there are none, it fetches the configuration on
     * the use case's own dispatcher and reads them again.
     */
    suspend fun fetchPartnerId(koinComponent: KoinComponent): String {
        val configurationUseCase = koinComponent.get<SdkConfigurationUseCase>()
        val featureSettings = configurationUseCase.getFeatureSettings(FeatureKey.MobileCheckCashing.name)
            ?: run {
                withContext(configurationUseCase.dispatcher) {
                    configurationUseCase.fetchConfiguration()
                }
                configurationUseCase.getFeatureSettings(FeatureKey.MobileCheckCashing.name)
            }
        // A missing settings map, a missing "partnerID" entry or a non-String value all yield "",
        // which is passed to SDK init unchanged.
        return featureSettings?.get("partnerID")?.let { it as? String } ?: ""
    }

    private fun registerLifecycleCallbacks(application: Application) {
        // Removing the callbacks before adding them keeps a retried init from registering them
        // twice, which would make onActivityStarted run twice for each start.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }

    /**
     * Shows progress, then hides it on success, on the first-time-use path and on every error
     * path. onLaunchError receives a fixed message naming the step that failed.
     */
    fun requestToLaunchIngo(
        fragment: BaseFragment,
        isSilent: Boolean,
        onFirstTimeUse: () -> Unit,
        onLaunchError: (failMessage: String) -> Unit
    ) {
        // Wrapping the callbacks ensures the progress indicator is hidden before the caller's
        // handler runs.
        val launchErrorAction: (String) -> Unit = {
            fragment.hideProgress()
            onLaunchError(it)
        }
        val firstTimeUseAction: () -> Unit = {
            fragment.hideProgress()
            onFirstTimeUse()
        }

        // The block waits until the view lifecycle is resumed and is cancelled when that view
        // lifecycle is destroyed, so the fragment's context and activity can be required inside
        // it.
        fragment.viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            fragment.showProgress()

            if (initialized.get().not()) {
                val applicationContext = fragment.requireContext().applicationContext
                // Runs on the IO dispatcher. The resulting string is captured and later handed
                // back to the SDK through blackBoxProvider.
                val blackBox = withContext(ioScope) { WelrovexBlackboxFetcher(applicationContext).fetch() }
                val partnerId = fetchPartnerId(CheckDepositIntegrateIngoHelper)
                val isInitialized = launchIngoSdk(fragment.requireContext().applicationContext, blackBox, partnerId)
                initialized.set(isInitialized)
                // Runs whether or not init succeeded, so the branding callback is in place for any
                // later SDK landing screen.
                registerLifecycleCallbacks(fragment.requireActivity().application)
            }

            // Rechecked after the init attempt: a failed init ends the request here and logs an
            // analytics event.
            if (initialized.get().not()) {
                launchErrorAction("Ingo sdk init fail")
                analytics.trackEvent("ingo_failed", "CashACheck", null, null)
                return@launchWhenResumed
            }

            // Either a missing response body or a null userIdentifier ends the request with an
            // error.
            val userIdentifierData = featureCheckUseCase.fetchUserProfile().getData()
                ?.userIdentifier
            if (userIdentifierData == null) {
                launchErrorAction("User identifier api fail")
                return@launchWhenResumed
            }

            // Falls back to "" when the key is absent or the stored value is not a String. The
            // value is not checked before login.
            val accountId = get<SharedPrefsStore>().read(
                key = "account_identifier",
                clazz = String::class,
                defaultValue = ""
            ) as? String ?: ""

            val result = authRepository.login(
                accountId,
                userIdentifierData,
                isSilent
            )
            // On success, the customer id and access token from the login result open the SDK
            // session on the fragment's activity.
            if (result is ApiResult.Success) {
                fragment.hideProgress()
                IngoSdkManager.getInstance()
                    .begin(fragment.getActivity(), result.value.customerId, result.value.accessToken)
                analytics.trackEvent("success", "CashACheck")
            } else if (result is ApiResult.Failure) {
                // A failure carrying error code 1306010 goes to the first-time-use handler instead
                // of the error handler. Both failure paths log the first server error code, or
                // null when the error list is empty.
                if (result.hasErrorCode(1306010)) {
                    firstTimeUseAction()
                } else {
                    launchErrorAction("Ingo token api fail")
                }
                analytics.trackEvent(
                    "server_api_failed", "CashACheck", null, result.error.errors?.firstOrNull()?.code
                )
            }
        }
    }

    /**
     * Returns the SDK's own init result. The branding below is applied to the IngoBranding
     * singleton whether or not init succeeded.
     */
    private fun launchIngoSdk(context: Context, blackBox: String, partnerId: String): Boolean {
        // Overrides three SDK text labels. The history button and the history list title both use
        // the same string resource.
        val hashMap = HashMap<String?, String?>()
        hashMap["BUTTON_HISTORY"] = context.resources.getString(StringRes.checkCashingHistory)
        hashMap["SCREEN_TITLE_HISTORY_LIST"] = context.resources.getString(StringRes.checkCashingHistory)
        hashMap["BUTTON_LEGAL"] = context.resources.getString(StringRes.checkCashingTermsCondition)
        // Only the blackbox value is passed through the provider lambda; the context the SDK
        // supplies is passed to blackBoxProvider alongside it.
        val sdkInitialized = IngoSdkManager.initIngoSdk(
            context,
            GsonJsonSerializer(),
            GsonJsonDeserializer(),
            IngoAnalyticsTracker(),
            { blackBoxProvider(blackBox, it) },
            IngoVideoImageCaptureExperience(),
            partnerId,
            hashMap
        )

        // Several SDK slots reuse the same theme colour. For example, backgroundColor fills the
        // content, web view and tutorial backgrounds as well as the sub-landing button and its
        // divider. primaryButtonColor is also used for the negative button.
        val branding = IngoBranding.getInstance()
        branding.setNavigationBackgroundColor(
            getTheme().navigationBackgroundColor()
        )
        branding.setNavigationTitleColor(
            getTheme().navigationTitleColor()
        )
        branding.setNavigationHomeAsUpIndicatorColor(
            getTheme().navigationHomeAsUpIndicatorColor()
        )
        branding.setContentBackgroundColor(
            getTheme().backgroundColor()
        )
        branding.setWebViewBackgroundColor(
            getTheme().backgroundColor()
        )
        branding.setMisnapTutorialBackgroundColor(
            getTheme().backgroundColor()
        )
        branding.setHeaderColor(
            getTheme().headerColor()
        )
        // The primary and sub-landing buttons are given an alpha of 1.0, so they are drawn fully
        // opaque.
        branding.setPrimaryLandingButtonAlpha(
            1.0
        )
        branding.setPrimaryLandingButtonColor(
            getTheme().primaryButtonColor()
        )
        branding.setPrimaryLandingButtonDivider(
            getTheme().dividerColor()
        )
        branding.setSuhHeaderColor(
            getTheme().secondaryColor()
        )
        branding.setSubLandingButtonAlpha(
            1.0
        )
        branding.setSubLandingButtonColor(
            getTheme().backgroundColor()
        )
        branding.setSubLandingButtonDivider(
            getTheme().backgroundColor()
        )
        branding.setFooterTextColor(
            getTheme().secondaryColor()
        )
        branding.setFooterBackgroundColor(
            getTheme().footerBackgroundColor()
        )
        branding.setPositiveButtonTextColor(
            getTheme().positiveButtonTextColor()
        )
        branding.setPositiveButtonColor(
            getTheme().positiveButtonColor()
        )
        branding.setPositiveButtonPressedColor(
            getTheme().positiveButtonPressedColor()
        )
        branding.setNegativeButtonTextColor(
            getTheme().negativeButtonTextColor()
        )
        branding.setNegativeButtonColor(
            getTheme().primaryButtonColor()
        )
        branding.setNegativeButtonPressedColor(
            getTheme().negativeButtonPressedColor()
        )
        branding.setListItemHeaderColor(
            getTheme().headerColor()
        )
        branding.setListSectionTextColor(
            getTheme().textColor()
        )
        branding.setContentTextColor(
            getTheme().textColor()
        )
        branding.setAlertHeaderColor(
            getTheme().textColor()
        )
        branding.setAlertTextColor(
            getTheme().textColor()
        )
        branding.setAlertButtonColor(
            getTheme().negativeButtonTextColor()
        )
        branding.setMisnapFlashButtonEnabledColor(
            getTheme().flashEnabledColor()
        )
        branding.setMisnapFlashTextEnabledColor(
            getTheme().flashEnabledColor()
        )
        branding.setMisnapFlashButtonDisabledColor(
            getTheme().flashDisabledColor()
        )
        branding.setMisnapFlashTextDisabledColor(
            getTheme().flashDisabledColor()
        )
        branding.setMisnapDetectedCheckOutline(
            getTheme().dividerColor()
        )
        branding.setMisnapHintTextColor(
            getTheme().textColor()
        )
        branding.setMisnapNavTextColor(
            getTheme().textColor()
        )
        branding.setMisnapCancelButtonColor(
            getTheme().flashEnabledColor()
        )
        branding.setMisnapCancelTextColor(
            getTheme().flashEnabledColor()
        )
        branding.setMisnapTutorialInstructionTextColor(
            getTheme().textColor()
        )
        branding.setMisnapTutorialButtonTextColor(
            getTheme().positiveButtonTextColor()
        )
        branding.setMisnapTutorialButtonBackgroundColor(
            getTheme().positiveButtonColor()
        )
        // Images are passed as resource entry names, not numeric ids. If no application is
        // available, each of these setters receives null.
        branding.setFailureIndicatorImageSmall(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.failureIndicatorSmall)
        )
        branding.setFailureIndicatorImageLarge(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.failureIndicatorLarge)
        )
        branding.setTransactionHistoryPendingImage(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.transactionHistoryPending)
        )
        branding.setTransactionHistorySuccessImage(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.transactionHistorySuccess)
        )
        branding.setSuccessDialogCloseImage(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.successDialogClose)
        )
        branding.setSuccessDialogHeaderImage(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.successDialogHeader)
        )

        branding.setPartnerLogo(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.partnerLogo)
        )
        branding.setLandingImage(
            ApplicationProvider.getApplication()?.resources?.getResourceEntryName(ResourceIds.landingImage)
        )

        // The caller stores this value in the initialized flag.
        return sdkInitialized
    }

    /**
     * Returns the prefetched blackbox for every SDK request, whatever context the SDK passes in.
     */
    private fun blackBoxProvider(`in`: String, kontext: Context): String {
        return `in`
    }

    /**
     * Provides logic for IngoSdk branding
     */
    class IngoLandingCallbacks : Application.ActivityLifecycleCallbacks {

        override fun onActivityStarted(activity: Activity) {
            // Only the SDK landing activity is recoloured. This happens on every start, so
            // returning to the screen applies the tint again.
            if (activity !is SdkLandingActivity) return

            try {
                // headerColor may be an Int, used as is, or a String that is parsed. Any other
                // type gives null, and the activity keeps its default colours.
                val colorInt = getTheme().headerColor()?.let { colorValue: Any ->
                    when (colorValue) {
                        is Int -> colorValue
                        is String -> {
                            // a 9-character value has its last two hex digits moved to the front
                            val colorHex = when {
                                (colorValue.length == 9 && colorValue.contains("#")) -> colorValue
                                    .removePrefix("#")
                                    .substring(0..5)
                                    .let {
                                        "#${
                                            colorValue
                                                .removePrefix("#")
                                                .substring(6..7)
                                        }$it"
                                    }

                                else -> colorValue
                            }
                            // parseColor reads eight hex digits as alpha first. After the reorder,
                            // "#11223344" becomes "#44112233", so the original last pair is used
                            // as alpha.
                            Color.parseColor(colorHex)
                        }

                        else -> null
                    }
                }

                // Tints the landing icon in place with SRC_IN, so its shape keeps its outline but
                // takes the header colour.
                colorInt?.let {
                    activity.findViewById<ImageView>(ViewIds.landingIcon)
                        .setColorFilter(it, PorterDuff.Mode.SRC_IN)
                    // A fresh copy of the progress drawable is loaded on each start. Only the
                    // layer with the progress id is tinted before the drawable is set on the
                    // progress image.
                    val progressDrawable = AppCompatResources.getDrawable(
                        activity, ResourceIds.ingoProgress
                    ) as LayerDrawable
                    progressDrawable.findDrawableByLayerId(ViewIds.progressLayer).setTint(it)

                    activity.findViewById<ImageView>(ViewIds.progressImage)
                        .setImageDrawable(progressDrawable)
                }
            } catch (e: Exception) {
                // A bad colour string, a drawable that is not a LayerDrawable or a missing view is
                // only logged here, so the landing screen still opens unbranded.
                e.printStackTrace()
            }
        }

        /**
         * The remaining lifecycle events are not needed for branding and are left empty.
         */
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }
}
