/*
 * Callback that clears the fragment's cure-in-progress state.
 */
package com.renmenia.creditscore.presentation.detail

internal class LoadingHideAction(private val fragment: CreditScoreDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.setCureInProgress(false)
    }
}
