/*
 * Turns an error state from a credit limit adjustment into one modal on the owning fragment,
 * picked by the first branch whose error codes match. Two single codes get a positive button wired
 * to a callback built from the fragment, and a group of seven codes gets a message formatted with
 * the fragment's configValue. Any other state falls back to a generic title and message with just
 * a close button.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class AdjustLimitErrorDialogLambda(private val _owner: AdjustCreditLimitFragment) : Function1<UiState.ErrorState, Unit> {
    override operator fun invoke(errorState: UiState.ErrorState) {
       // The checks run in order and each branch returns, so a state carrying several listed codes
       // shows only the first match. For example, a state with both 1304035 and 1304022 gets the
       // 1304035 dialog.
       if(errorState.containsErrorCode(1304035)) {
           _owner.showModal(
               title = _owner.getString(StringRes.adjust_limit_error_title), message = _owner.getString(StringRes.adjust_limit_error_1304035_message),
               positiveButtonText = _owner.getString(StringRes.adjust_limit_action_button), positiveButtonCallback = AdjustLimitOpenLambda(_owner),
               negativeButtonText = _owner.getString(StringRes.close_button)
           )
           return
       }
        if(errorState.containsErrorCode(1304036)) {
            _owner.showModal(
                title = _owner.getString(StringRes.adjust_limit_error_title), message = _owner.getString(StringRes.adjust_limit_error_1304036_message),
                positiveButtonText = _owner.getString(StringRes.adjust_limit_action_button), positiveButtonCallback = AdjustCreditLimitOpenAction(_owner),
                negativeButtonText = _owner.getString(StringRes.close_button))
            return
        }
        // Any one of these seven codes selects the configValue message. This dialog has no
        // callback, only a close button.
        if(errorState.containsErrorCode(1304022, 1304023, 1304024, 1304025, 1304026, 1304027, 1304033)) {
            _owner.showModal(
                title = _owner.getString(StringRes.adjust_limit_error_title), message = _owner.getString(StringRes.adjust_limit_config_error_message, _owner.configValue),
                positiveButtonText = _owner.getString(StringRes.close_button)
            )
            return
        }
        // Reached only when none of the three code checks matched.
        _owner.showModal(
            title = _owner.getString(StringRes.adjust_limit_generic_error_title), message = _owner.getString(StringRes.adjust_limit_generic_error_message),
            positiveButtonText = _owner.getString(StringRes.close_button)
        )
    }
}
