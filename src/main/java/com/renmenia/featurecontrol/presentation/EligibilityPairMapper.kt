/*
 * Ignores the input pair and returns the fixed flag paired with the view model's current feature
 * control message for the stored account and context.
 */
package com.renmenia.featurecontrol.presentation

import android.content.Context
import com.renmenia.featurecontrol.core.CureCatalog

class EligibilityPairMapper(
    private val flag: Boolean,
    private val viewModel: FeatureControlViewModel,
    private val context: Context,
    private val accountIdentifier: String
) : (Pair<Unit, Unit?>) -> Pair<Boolean, CureCatalog.UiMessage> {

    override fun invoke(p: Pair<Unit, Unit?>) =
        flag to viewModel.getFeatureControlState(context, accountIdentifier)
}
