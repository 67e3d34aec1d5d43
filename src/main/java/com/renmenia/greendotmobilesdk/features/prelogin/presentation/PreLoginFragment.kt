/*
 * A pre-login screen that either sends the user on to BasicLoginRoute or shows the open-account
 * and activate-card entries. onCreate resets session flags and then takes one of three paths: a
 * matched login-recovery deep link, a stored ever-logged-in flag, or hiding progress. onCreate,
 * isEverLoggedIn and openLoginPath share loginRecoveryHandled, which decides whether the stored
 * flag counts and whether fragment arguments are forwarded.
 */
package com.renmenia.greendotmobilesdk.features.prelogin.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.renmenia.commonapi.DebugFlags
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.core.autologout.AutoLogoutState
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.BasicLoginActivationRoute
import com.renmenia.core.router.BasicLoginEnrollmentRoute
import com.renmenia.core.router.BasicLoginRoute
import com.renmenia.core.router.UiUpdateEvent
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleIfAnyMatches
import com.renmenia.greendotmobilesdk.databinding.PreLoginBinding
import com.renmenia.greendotmobilesdk.features.prelogin.event.PreLoginTrigger
import com.renmenia.greendotmobilesdk.features.prelogin.event.RegistrationEvent
import com.renmenia.greendotmobilesdk.features.prelogin.logic.PreLoginViewModel
import com.renmenia.theme.model.ThemeModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.get

internal class PreLoginFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: PreLoginBinding
    internal val preLoginViewModel: PreLoginViewModel by viewModel()
    private val themeModel: ThemeModel by inject()
    private val loginRecoveryHandled = AtomicBoolean(false)
    private val deepLink: DeepLinkRoute by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showProgress()
        // Reading the lazy delegate creates the view model now, before resume or any click uses
        // it.
        preLoginViewModel
        // Reset session flags before showing the pre-login screen
        AutoLogoutState.autoLogoutTriggered = false
        AutoLogoutState.autoLogoutShown = false
        DebugFlags.anrDebugging = false
        loginRecoveryHandled.set(false)

        // A matched LOGIN_RECOVERY deep link wins, skips the stored flag and leaves progress
        // shown. Setting loginRecoveryHandled makes isEverLoggedIn return false and stops
        // openLoginPath from forwarding arguments.
        when {
            handleIfAnyMatches(
                deepLink,
                DeepLinkDestination.LOGIN_RECOVERY
            ) -> loginRecoveryHandled.compareAndSet(false, true)

            // Without a match, a stored ever-logged-in flag goes straight to login; otherwise
            // progress is hidden.
            isEverLoggedIn() -> openLoginPath()
            else -> hideProgress()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = PreLoginBinding.inflate(inflater, container).also {
            it.setTheme(themeModel)
            it.setFragment(this)
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Once openLoginPath or the deep link has set loginRecoveryHandled, this check is false,
        // so the page view is tracked.
        if (!isEverLoggedIn()) {
            preLoginViewModel.trackPageView("Pre_Login")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        // Events are observed with the fragment as owner and only while it is at least STARTED.
        // Main.immediate means delivery already on the main thread needs no re-post.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
            .observeEvent(
                lifecycleOwner = this,
                eventName = UiUpdateEvent::class.java.name,
                minState = Lifecycle.State.STARTED,
                dispatcher = Dispatchers.Main.immediate,
                onReceived = PreLoginEventHandler(this)
            )

        // GONE buttons take no clicks, so each feature flag also disables its action: OpenAccount
        // controls cancelButton and ActivateCard controls title.
        val enableOpenAccount = get<SdkConfigurationUseCase>().isFeatureEnabled("OpenAccount")
        binding.cancelButton.visibility = if (enableOpenAccount) View.VISIBLE else View.GONE
        val enableActivateCard = get<SdkConfigurationUseCase>().isFeatureEnabled("ActivateCard")
        binding.title.visibility = if (enableActivateCard) View.VISIBLE else View.GONE
    }

    private fun isEverLoggedIn(): Boolean {
        // A missing or non-Boolean sdk_ever_login value counts as false.
        return !loginRecoveryHandled.get()
                && ((localStore.read(Boolean::class, "sdk_ever_login", false) as? Boolean) ?: false)
    }

    private fun bindClickListeners() {
        binding.cancelButton.setOnClickListener { onOpenAccountClick(view = it) }
        binding.title.setOnClickListener { onActivateCardClick(view = it) }
    }

    internal fun openLoginPath() {
        val targetRoute = BasicLoginRoute.instance
        // The bundle is cleared first so extras left on this route object by an earlier call do
        // not carry over.
        targetRoute.bundle?.clear()

        // Only the first call after onCreate's reset forwards the fragment arguments and sets the
        // flag. Later calls, or a call after a recovery deep link, go with the cleared bundle.
        if (loginRecoveryHandled.compareAndSet(false, true)) {
            this.arguments?.let {
                targetRoute.bundle?.putAll(it)
            }
        }

        ArouterNavigator.resolveNavigation(
            context = null,
            postcard = ArouterNavigator.buildPostcard(targetRoute)
        )
    }

    /**
     * Logs the OPEN_AN_ACCOUNT trigger, then a Registration event with attempted set to true,
     * before routing to enrollment.
     */
    fun onOpenAccountClick(view: View) {
        preLoginViewModel.logTriggerSource(PreLoginTrigger.OPEN_AN_ACCOUNT)
        preLoginViewModel.trackEvent(
            RegistrationEvent(
                eventName = "Registration"
            ).also { it.setAttempted(true) })
        ArouterNavigator.navigate(BasicLoginEnrollmentRoute.instance)
    }

    fun onActivateCardClick(view: View) {
        preLoginViewModel.logTriggerSource(PreLoginTrigger.ACTIVATE_YOUR_CARD)
        ArouterNavigator.navigate(BasicLoginActivationRoute.instance)
    }
}
