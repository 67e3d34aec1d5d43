/*
 * Runs runLinkExternalAccountFetch with the given selection on the view model's dispatcher and
 * returns its ApiResult.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.AchAccountSelection
import kotlinx.coroutines.withContext

suspend fun LinkAccountPlaidViewModel.runLinkExternalAccount(request: AchAccountSelection) = withContext(dispatcher) {
    runLinkExternalAccountFetch(request)
}
