/*
 * Shows a promotional tile whose title and subtitle depend on whether the InterestOnVault feature
 * is enabled. In the interest case the title is filled with the APY, earned-saving limit and rate
 * from a VaultPromoTileUiState taken from the arguments. A tap on the card or its button reports
 * an analytics event, then either shows a themed dialog or runs the base fragment's Vault
 * eligibility check. onStart registers a deep-link handler for the VAULT destination on every
 * start.
 */
package com.renmenia.vault.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renmenia.commonui.deeplink.DeepLinkDestination
import com.renmenia.commonui.deeplink.DeepLinkRoute
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.featurecontrol.presentation.verify2facode.handleDestinationIfMatches
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.ThemeItemBinding
import com.renmenia.vault.event.VaultTileReportingEvent
import com.renmenia.vault.util.showThemedDialog
import org.koin.android.ext.android.inject

class VaultPromoTileFragment :
    BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    private val analytics: AnalyticsTracker by inject()
    private val tilePosition: Int? by lazy { arguments?.getInt("tile_position") }
    private val deepLink: DeepLinkRoute by inject()

    lateinit var binding: ThemeItemBinding

    /**
     * Unlike the active tile, click listeners are set only inside bindUiState, so a tile with no
     * state in its arguments has no tap handling.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireArguments()
            .getParcelable<VaultPromoTileUiState>(VaultPromoTileUiState::class.simpleName.orEmpty())
            ?.let { viewState -> bindUiState(viewState) }
    }

    private fun onStartSavingClicked(
        interestIsEnable: Boolean,
        uiState: VaultPromoTileUiState,
        view: View,
    ) {
        val event = VaultTileReportingEvent().apply {
            position = tilePosition
            type = "Start_saving"
        }
        analytics.track(event)
        // The dialog path is taken only when interest is enabled and the state's SSN verification
        // is over its limit; with interest disabled, a tap always goes to the eligibility check.
        if (interestIsEnable && uiState.isSsnVerifyOverLimit) {
            showThemedDialog(themeModel, null)
        } else {
            checkEligibility(
                FeatureKey.Vault,
                featureAllowed = PromoTileRouteAction
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ThemeItemBinding.inflate(inflater, container)
        binding.setThemeModel(themeModel)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        handleDestinationIfMatches(
            deepLinkNavigator = deepLink,
            destination = DeepLinkDestination.VAULT,
            handleDestination = PromoTileActionHandler(this)
        )
    }

    fun bindUiState(uiState: VaultPromoTileUiState) {
        // Read once per bind, and the listener captures this value, so the tap branch uses the
        // flag as it stood when the tile was bound.
        val interestIsEnable = isFeatureEnabled(FeatureKey.InterestOnVault)
        binding.subtitleView.text = if (interestIsEnable) getString(StringRes.vaultPromoInterestSubtitle)
        else getString(StringRes.vaultPromoSubtitle)
        // In the interest case the APY, earned-saving limit and rate are passed as format
        // arguments to the string resource, in that order.
        binding.titleView.text =
            if (interestIsEnable) getString(
                StringRes.vaultPromoInterestTitle,
                uiState.apyPercentage,
                uiState.earnedSavingLimit,
                uiState.interestRate
            )
            else getString(StringRes.vaultPromoTitle)
        val listener: View.OnClickListener = View.OnClickListener { view ->
            onStartSavingClicked(interestIsEnable, uiState, view)
        }
        binding.root.setOnClickListener(listener)
        binding.button.setOnClickListener(listener)

    }
}
