/*
 * Shows a themed direct deposit tile. A tap on the tile or on its button logs a reporting event
 * with the tile's position, then asks for a feature eligibility check and navigates to the direct
 * deposit route only through that check. The binding is set in onCreateView, and the listeners
 * that use it are attached afterwards in onViewCreated.
 */
package com.renmenia.directdeposit.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.DirectDepositRoute
import com.renmenia.directdeposit.databinding.DirectDepositButtonBinding
import com.renmenia.directdeposit.event.DirectDepositReportingEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel

import org.koin.android.ext.android.inject

@Route(path = "/directDeposit/DirectDepositTileFragment")
class DirectDepositTileFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: DirectDepositButtonBinding
    private val themeModel: ThemeModel by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * The value is read once, on the first tap. It is null when the fragment has no arguments
     * bundle, and 0 when the bundle lacks the key.
     */
    private val tilePosition by lazy {
        arguments?.getInt("tile_position")
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DirectDepositButtonBinding.inflate(inflater, container)
        binding.themeModel = themeModel
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupClickListeners()
    }

    private fun setupClickListeners() {
        // Both the button and the whole tile call the same handler, so either tap sends one event
        // and runs one check.
        binding.actionButton.setOnClickListener { onInfoClicked(it) }
        binding.root.setOnClickListener { onInfoClicked(it) }
    }

    private fun onInfoClicked(v: View) {
        val event = DirectDepositReportingEvent()
        event.position = tilePosition
        analyticsTracker.analyticsManager.trackEvent(event)
        // The predicate is false for null data or any status other than Normal. The trailing block
        // is the navigation action handed to checkEligibility.
        checkEligibility(FeatureKey.DD_Info_Show, {
            it?.accountStatus == FeatureAccessLevel.Normal
        }) {
            ArouterNavigator.navigate(DirectDepositRoute.instance)
        }
    }
}
