package com.renmenia.linkaccount.presentation.account

import com.renmenia.core.data.remote.ApiResult

// Reports a failed call before handing the result back.
internal suspend fun LinkAccountPlaidViewModel.runGetLinkAccountTokenFetch() = achRepository.getAchLimits().also { result ->
    if (result is ApiResult.Failure) {
        // The code is null when the failure has no API error. The result is still returned
        // unchanged.
        reportResult("api_failed", result.error.firstError?.code)
    }
}
