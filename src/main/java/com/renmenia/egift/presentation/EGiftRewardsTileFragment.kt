/*
 * Shows a themed rewards tile that checks Marketplace eligibility and then navigates to the eGift
 * rewards route, either on a tap or through the parent's confirm dialog. Each request first arms
 * pendingRedirect. The ResultStatus observer registered in onCreate consumes that flag on the next
 * result and, on SUCCESS, writes the route and a redirect flag into the parent ScreenContract.
 * isRedirect later reads those same two keys back from the parent's saved state, so the parent
 * carries the redirect across view recreation.
 */
package com.renmenia.egift.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonui.presentation.EmptyCallback
import com.renmenia.commonui.presentation.ScreenContract
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.EGiftRewardsRoute
import com.renmenia.core.router.ResultStatus
import com.renmenia.egift.databinding.RewardsThemeBaseBinding
import com.renmenia.egift.event.EGiftTileReportingEvent
import com.renmenia.egift.rewardsThemeViewModel.CardLayoutViewModel
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.android.inject
import java.util.concurrent.atomic.AtomicBoolean

@Route(path = "/EGift/EGiftRewardsTileFragment")
class EGiftRewardsTileFragment : BaseFeatureEligibilityFragment() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    private val themeModel: Lazy<ThemeModel> = inject<ThemeModel>()
    /**
     * Null only when the fragment has no arguments; with arguments but no tile_position key,
     * getInt yields 0.
     */
    private val tilePosition: Lazy<Int?> = lazy { arguments?.getInt("tile_position") }
    private val analytics: Lazy<AnalyticsTracker> = inject<AnalyticsTracker>()
    private lateinit var binding: RewardsThemeBaseBinding

    /**
     * Armed by requestMarketplaceEligibility and cleared atomically by the first ResultStatus that
     * arrives afterwards, so results not preceded by a request are ignored.
     */
    private val pendingRedirect = AtomicBoolean(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed on the main dispatcher while at least STARTED; a SUCCESS writes exactly the
        // keys isRedirect checks, and any other status only disarms the flag.
        FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java).observeEvent(
            this,
            ResultStatus::class.java.name,
            Lifecycle.State.STARTED,
            Dispatchers.Main.immediate
        ) { result: ResultStatus ->
            if (pendingRedirect.compareAndSet(true, false)) {
                when(result) {
                    ResultStatus.SUCCESS -> {
                        (parentFragment as? ScreenContract)?.restoreState(
                            bundleOf(
                                "dashboard_feature_name_key_path" to EGiftRewardsRoute.instance.route,
                                "dashboard_feature_redirect_key" to true
                            )
                        )
                    }
                    else -> {

                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = RewardsThemeBaseBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel.value)
        binding.setViewModel(CardLayoutViewModel(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListener()
        (parentFragment as? ScreenContract)?.apply {
            // Hands isRedirect and the eligibility request to the parent's dialog; the second
            // lambda arms pendingRedirect like a tile tap does, but sends no analytics event.
            showConfirmDialog(
                { isRedirect() },
                {
                    requestMarketplaceEligibility()
                },
                EmptyCallback
            )
        }
    }

    private fun requestMarketplaceEligibility() {
        pendingRedirect.set(true)
        checkEligibility(
            libraryFeatureName = FeatureKey.Marketplace,
            featureAllowed = {
                ArouterNavigator.navigate(EGiftRewardsRoute.instance)
            }
        )
    }

    /**
     * Restarts the eligibility request, re-arming pendingRedirect, for either value of successful.
     */
    override fun onPrerequisitesFlowFinished(successful: Boolean, libraryFeatureName: FeatureKey) = requestMarketplaceEligibility()

    private fun setupClickListener() = binding.rootLayout.setOnClickListener(::onTileClick)

    /**
     * Reports the tile position, which may be null or 0 (see tilePosition), before starting the
     * eligibility request.
     */
    private fun onTileClick(view: View) {
        analytics.value.apply {
            track(
                EGiftTileReportingEvent().apply {
                    position = tilePosition.value
                }
            )
        }
        requestMarketplaceEligibility()
    }

    /**
     * True only when the parent's saved state names the eGift rewards route and its redirect flag
     * is true; no ScreenContract parent or missing keys give false. saveState is called separately
     * for each key.
     */
    private fun isRedirect() = (parentFragment as? ScreenContract)?.saveState()?.getString(
        "dashboard_feature_name_key_path", ""
    ) == EGiftRewardsRoute.instance.route && (parentFragment as? ScreenContract)?.saveState()
        ?.getBoolean(
            "dashboard_feature_redirect_key", false
        ) ?: false
}
