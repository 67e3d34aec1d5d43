/*
 * Shows a themed card-summary tile, registered as an ARouter route, whose whole root view works as
 * a single button. A click runs the TPGCashPickup eligibility check and, inside it, reads that
 * feature's entrance URL from SDK configuration. An empty URL shows the generic error dialog;
 * otherwise the app navigates to the GetCashRoute destination. The URL only serves as a presence
 * check and is not passed on.
 */
package com.renmenia.managecard.presentation.cashpick

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.GetCashRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.presentation.BaseFeatureEligibilityFragment
import com.renmenia.managecard.databinding.CardSummaryBaseBinding
import com.renmenia.theme.model.ThemeModel
import org.koin.android.ext.android.inject
import org.koin.core.component.get

@Route(path = "/manageCard/CashTile")
class CashPickTileFragment : BaseFeatureEligibilityFragment() {

    lateinit var binding: CardSummaryBaseBinding

    private val themeModel: ThemeModel by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CardSummaryBaseBinding.inflate(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setModel(themeModel)
        bindRootClick()
    }

    private fun onTileClicked(view: View) {
        checkEligibility(FeatureKey.TPGCashPickup) {
            val entranceUrl =
                get<SdkConfigurationUseCase>().getFeatureString(FeatureKey.TPGCashPickup.name, "entranceUrl")
            if (entranceUrl.isEmpty()) {
                showGenericErrorDialog(null)
            } else {
                ArouterNavigator.navigate(GetCashRoute.instance)
            }
        }
    }

    /**
     * Called from onViewCreated, after the binding is inflated, so the listener is set again each
     * time the view is recreated.
     */
    private fun bindRootClick() = binding.root.setOnClickListener { onTileClicked(it) }
}
