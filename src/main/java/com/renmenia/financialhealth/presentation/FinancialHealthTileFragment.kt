/*
 * Shows the financial health tile on the dashboard and decides what a tap on it does. The tile's
 * position comes from the fragment arguments and is stored in the view model's flowState for
 * reporting. onTileSelected checks whether the four sub-features are all enabled and logs a
 * reporting event. It then gates the feature's base eligibility: accessible users fetch the opt-in
 * result, which is observed through TileUiStateHandler, and the others go through a Boost
 * eligibility check that ends in TileRefreshAction. A matching financial-health deep link is
 * passed to TileDeepLinkHandler.
 */
package com.renmenia.financialhealth.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.commonui.databinding.DashboardTileBinding
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleDestinationIfMatches
import com.renmenia.financialhealth.event.FinancialHealthTileReportingEvent
import com.renmenia.financialhealth.presentation.viewmodel.FinancialHealthTileViewModel
import com.renmenia.greendotmobilesdk.ResourceIdsExtra
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

/**
 * This is the path the ARouter framework uses to look up this fragment.
 */
@Route(path = "/financialhealth/FinancialHealthTileFragment")
class FinancialHealthTileFragment : BaseFeatureEligibilityFragment() {

    internal val viewModel: FinancialHealthTileViewModel by inject()
    private val deepLinkRoute: DeepLinkRoute by inject()
    private val themeModel: ThemeModel by inject()

    private lateinit var binding: DashboardTileBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashboardTileBinding.inflate(inflater, container).also { it.setModel(themeModel) }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val defaultPosition = 0

        // The elvis default only applies when there is no arguments bundle at all; if a bundle
        // exists but lacks the key, getInt already returns 0.
        viewModel.flowState = arguments?.getInt("tile_position") ?: defaultPosition

        binding.apply {
            messageView.text = getString(StringRes.financial_health_tile_message)
            iconView.setImageResource(ResourceIdsExtra.financial_health_tile_icon)
            titleView.text = getString(StringRes.financial_health_tile_title)
        }

        setupClickListener()

        viewModel.optInFlowResult.observe(
            viewLifecycleOwner,
            TileUiStateHandler(this)
        )

        // Passes the injected route, the financial-health destination and a handler bound to this
        // fragment, so a pending link to this feature can be acted on once the view is ready.
        handleDestinationIfMatches(
            deepLinkRoute,
            DeepLinkDestination.FINANCIAL_HEALTH,
            TileDeepLinkHandler(this)
        )
    }

    private fun setupClickListener() {
        binding.rootLayout.setOnClickListener { onTileClick(it) }
    }

    private fun onTileClick(view: View) {
        onTileSelected()
    }

    fun onTileSelected() {
        // Computed once per tap and captured by the eligibility lambda below, so both the event
        // type and the branch use the same result.
        val isAccessible = areAllFeaturesEnabled(
            arrayOf(
                FeatureKey.FinancialHealthBoost,
                FeatureKey.FinancialHealthViewScore,
                FeatureKey.FinancialHealthProfile,
                FeatureKey.FinancialHealthIdProtection
            ),
            false,
            accountIdentifier
        )
        // The card status is stored as the enum's name; a missing value counts as not applicable
        val persoStatus = (viewModel.sessionCache.read(String::class, "retail_card_status", null) as? String)
            ?.let { PersoStatus.valueOf(it) } ?: PersoStatus.NotApplicable

        // The type is decided in this order: all four features enabled gives "accessible";
        // otherwise "not_accessible", which becomes "prerequisite_required" when the card status
        // is TempPersoApproved.
        val reportingEvent = FinancialHealthTileReportingEvent().also { event ->
            if (isAccessible) {
                event.type = "accessible"
            } else {
                event.type = "not_accessible"
                if (persoStatus == PersoStatus.TempPersoApproved) {
                    event.type = "prerequisite_required"
                }
            }
            // For example, a tile at position 2 reports "2", and a tile with no arguments reports
            // "0".
            event.position = viewModel.flowState.toString()
        }
        viewModel.trackEvent(reportingEvent)

        // Both branches run only when the base FinancialHealth key passes this check.
        checkEligibility(FeatureKey.FinancialHealth) {
            if (isAccessible) {
                viewModel.getOptInResult()
            } else {
                checkEligibility(
                    FeatureKey.FinancialHealthBoost,
                    featureAllowed = TileRefreshAction(this)
                )
            }
        }
    }
}
