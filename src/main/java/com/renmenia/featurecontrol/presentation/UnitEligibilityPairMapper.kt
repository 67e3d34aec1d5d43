/*
 * Ignores its Unit input and returns the fixed flag paired with the view model's current feature
 * control message for the stored account.
 */
package com.renmenia.featurecontrol.presentation

import android.content.Context
import com.renmenia.featurecontrol.core.CureCatalog

class UnitEligibilityPairMapper(
    private val flag: Boolean,
    private val viewModel: FeatureControlViewModel,
    private val context: Context,
    private val accountIdentifier: String
) : (Unit) -> Pair<Boolean, CureCatalog.UiMessage> {

    override fun invoke(p: Unit) =
        flag to viewModel.getFeatureControlState(context, accountIdentifier)
}
