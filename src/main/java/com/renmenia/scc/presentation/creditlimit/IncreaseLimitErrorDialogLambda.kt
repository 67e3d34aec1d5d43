/*
 * On an increase-limit error, hides progress, notifies the dialog listener if one is set, and then
 * shows an error-styled modal result on the host activity with a fixed title and message. The
 * close button text is passed by position and paired with ReturnToDashboardAction.
 */
package com.renmenia.scc.presentation.creditlimit

import com.renmenia.commonui.components.modal.ModalStyle
import com.renmenia.commonui.components.modal.showModalResult
import com.renmenia.core.presentation.UiState
import com.renmenia.greendotmobilesdk.StringRes

internal class IncreaseLimitErrorDialogLambda(private val _owner: IncreaseCreditLimitFragment) : Function1<UiState.ErrorState, Unit> {
    override operator fun invoke(errorState: UiState.ErrorState) {
        _owner.hideProgress()
        val listener = _owner.dialogListener
        listener?.onAction()
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the error arrives.
        _owner.requireActivity().showModalResult(
            ModalStyle.ERROR,
            null,
            _owner.getString(StringRes.increase_limit_error_title),
            _owner.getString(StringRes.increase_limit_error_message),
            null,
            null,
            null,
            null,
            _owner.getString(StringRes.close_button),
            null,
            null,
            null,
            null,
            null,
            null,
            ReturnToDashboardAction(_owner)
        )
    }
}
