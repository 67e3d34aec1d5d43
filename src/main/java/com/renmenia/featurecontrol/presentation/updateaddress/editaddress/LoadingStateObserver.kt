/*
 * Reacts to a UiState by first hiding progress. On success it then submits the address update, and
 * on error it shows the generic error dialog. Any other state only hides progress.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.core.presentation.UiState

internal class LoadingStateObserver(
    private val fragment: EditAddressFragment,
) : (UiState<*>) -> Unit {

    override fun invoke(state: UiState<*>) {
        fragment.hideProgress()
        when (state) {
            is UiState.SuccessState<*> -> {
                fragment.hideProgress()
                fragment.submitUpdate()
            }
            is UiState.Error -> {
                fragment.showGenericErrorDialogDefault()
            }
            else -> {}
        }
    }
}
