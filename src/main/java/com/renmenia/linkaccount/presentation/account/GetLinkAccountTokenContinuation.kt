/*
 * Runs runGetLinkAccountTokenFetch on the view model's dispatcher and returns its result.
 */
package com.renmenia.linkaccount.presentation.account

import kotlinx.coroutines.withContext

suspend fun LinkAccountPlaidViewModel.runGetLinkAccountToken() = withContext(dispatcher) {
    runGetLinkAccountTokenFetch()
}
