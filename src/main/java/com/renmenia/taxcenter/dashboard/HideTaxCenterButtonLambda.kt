/*
 * Error handler that ignores the error details and hides the action button of the fourth card in
 * the actions include, removing it from layout.
 */
package com.renmenia.taxcenter.dashboard

import android.view.View
import com.renmenia.core.presentation.UiState

class HideTaxCenterButtonLambda(private val fragment: TaxCenterBasicFragment) : (UiState.ErrorState) -> Unit {
    override fun invoke(error: UiState.ErrorState) {
        val fr = fragment
        val b = fr.binding
        val refundExpand = b.actionsInclude
        val tc = refundExpand.fourthCard
        val ab = tc.binding
        val btn = ab.button
        btn.visibility = View.GONE
    }
}
