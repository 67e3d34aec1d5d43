/*
 * Observer body that passes each navigator state to handleUiState, sending errors and successes to
 * their handlers.
 */
package com.renmenia.overdraft.presentation.navigator

import com.renmenia.core.presentation.UiState
import com.renmenia.overdraft.domain.model.OverdraftNavigationModel

class NavigatorStateObserver(private val fragment: OverdraftNavigatorFragment) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        // The cast fails with ClassCastException for null or any non-UiState value. Its generic
        // type is not checked.
        fragment.handleUiState(
            it as UiState<OverdraftNavigationModel>,
            onErrorState = NavigatorEventHandler(fragment),
            onSuccess = NavigatorDestinationHandler(fragment),
        )
    }

}
