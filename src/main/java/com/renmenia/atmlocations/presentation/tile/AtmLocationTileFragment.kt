/*
 * A routable tile fragment that shows a themed tile and, on tap, records an analytics event
 * carrying the tile's position and then opens the ATM locations route if the ATM_Retail_Locator
 * eligibility check lets it. The theme and tracker come from Koin injection. The binding exists
 * only after onCreateView, so the theme and the click listener are set up in onViewCreated.
 */
package com.renmenia.atmlocations.presentation.tile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.atmlocations.databinding.AtmTileBinding
import com.renmenia.atmlocations.event.ATMTileReportingEvent
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.AtmLocationsRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject

@Route(path = "/atmLocation/AtmLocationTileFragment")
class AtmLocationTileFragment : BaseFeatureEligibilityFragment() {

    private lateinit var binding: AtmTileBinding

    private val themeModel : ThemeModel by inject()
    private val analyticsTracker: AnalyticsTracker by inject()
    /**
     * Read once, on first use. It is null when the fragment has no arguments, and 0 when the
     * arguments lack the key.
     */
    private val tilePosition by lazy { arguments?.getInt("tile_position") }

    private fun onTileClick(view: View){
        // Tracking comes before the eligibility check, so every tap is recorded even if navigation
        // does not happen.
        analyticsTracker.track(ATMTileReportingEvent().apply { position = tilePosition })
        checkFeatureEligible(FeatureKey.ATM_Retail_Locator, {
            ArouterNavigator.navigate(AtmLocationsRoute.instance)
        })
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View
    {
        binding = AtmTileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.theme = themeModel
        bindClickListener()
    }
    private fun bindClickListener(){
        binding.rootLayout.setOnClickListener {onTileClick(it)  }
    }
}
