/*
 * Shows a tile with the user's total saving. A tap on the card or its action button reports an
 * analytics event and then runs the base fragment's eligibility check for the Vault feature. The
 * binding is created in onCreateView and filled in onViewCreated from a VaultActiveTileUiState
 * stored in the arguments. On every start, onStart passes a deep-link handler for the VAULT
 * destination to handleDestinationIfMatches.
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
import com.renmenia.theme.model.ThemeModel
import com.renmenia.vault.databinding.BenefitCardBinding
import com.renmenia.vault.event.VaultTileReportingEvent
import org.koin.android.ext.android.inject

class VaultActiveTileFragment :
    BaseFeatureEligibilityFragment() {

    private val themeModel: ThemeModel by inject()
    private val analytics: AnalyticsTracker by inject()
    /**
     * Bundle.getInt returns 0 for a missing key, so this is null only when the fragment has no
     * arguments bundle at all.
     */
    private val tilePosition: Int? by lazy { arguments?.getInt("tile_position") }
    private val deepLink: DeepLinkRoute by inject()

    /**
     * Assigned in onCreateView, so reading it before that, such as from bindUiState called too
     * early, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BenefitCardBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The state is looked up under the class's simple name; when it is absent, binding is
        // skipped and the inflated text stays as it is, but the click listeners are still set.
        requireArguments()
            .getParcelable<VaultActiveTileUiState>(VaultActiveTileUiState::class.simpleName.orEmpty())
            ?.let { viewState -> bindUiState(viewState) }

        setupClickListeners()
    }

    private fun setupClickListeners() {
        val listener: View.OnClickListener = View.OnClickListener { view ->
            onSaveMoneyClicked(
                view
            )
        }
        // The root and the action button share one listener, so either tap sends the same
        // Save_money event and eligibility check.
        binding.root.setOnClickListener(listener)
        binding.actionButton.setOnClickListener(listener)

    }

    fun bindUiState(uiState: VaultActiveTileUiState) {
        binding.primaryText.text = uiState.totalSaving
    }

    private fun onSaveMoneyClicked(view: View) {
        val event = VaultTileReportingEvent().apply {
            position = tilePosition
            type = "Save_money"
        }
        analytics.track(event)
        checkEligibility(
            FeatureKey.Vault,
            featureAllowed = ActiveTileRouteAction
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BenefitCardBinding.inflate(inflater, container)
        binding.setModel(themeModel)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        handleDestinationIfMatches(
            deepLinkNavigator = deepLink,
            destination = DeepLinkDestination.VAULT,
            handleDestination = ActiveTileActionHandler(this)
        )
    }
}
