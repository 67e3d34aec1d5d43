/*
 * Sends the selection to linkExternalBankAccounts and returns the repository's ApiResult
 * unchanged, because the also block only adds tracking.
 */
package com.renmenia.linkaccount.presentation.account

import com.renmenia.commonapi.domain.model.ach.AchAccountSelection
import com.renmenia.core.data.remote.ApiResult

// Reports a failed call before handing the result back.
internal suspend fun LinkAccountPlaidViewModel.runLinkExternalAccountFetch(request: AchAccountSelection) = achRepository.linkExternalBankAccounts(request).also { result ->
    if (result is ApiResult.Failure) {
        // The code is the first error's code, or null when there is no first error.
        reportResult("api_failed", result.error.firstError?.code)
    }
}
