/*
 * Suspending error path that clears the loading flag, sends Dismiss, then passes the ApiException,
 * which may be null, to handleAddFailure. Because send suspends, handleAddFailure runs only after
 * the channel accepts Dismiss.
 */
package com.renmenia.ewallet.logic

import com.renmenia.core.data.remote.ApiException
import com.renmenia.ewallet.presentation.WalletAction
import kotlinx.coroutines.flow.update

class ResponseHandler(private val viewModel: EWalletViewModel) {
    suspend operator fun invoke(error: ApiException?) {
        with(viewModel) {
            mutableState.update {
                it.copy(isShowLoading = false)
            }
            effectChannel.send(WalletAction.Dismiss)
            handleAddFailure(error)
        }
    }
}
