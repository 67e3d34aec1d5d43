/*
 * Feeds profile-load states, the type profileState carries, into the fragment's handleUiState;
 * errors go to ErrorStateFunction, and a successful (name, address) pair goes to
 * ProfileDataSuccessFunction, which may skip it.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

import com.renmenia.commonapi.domain.model.account.Address
import com.renmenia.core.presentation.UiState
import kotlin.Unit

class EditAddressStateRenderer(
    private val fragment: EditAddressFragment
) : (UiState<Pair<String, Address?>>) -> Unit {
    override fun invoke(state: UiState<Pair<String, Address?>>) =
        fragment.handleUiState(
            uiState = state,
            onErrorState = ErrorStateFunction(fragment),
            onSuccess = ProfileDataSuccessFunction(fragment)
        )
}
