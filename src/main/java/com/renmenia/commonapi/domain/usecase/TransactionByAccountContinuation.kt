package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.model.account.TransactionsResponse
import com.renmenia.commonapi.domain.model.featurecontrol.PersoStatus
import com.renmenia.core.data.remote.ApiResult

suspend fun TransactionsUseCase.transactionByAccount(
    accountIdentifier: String?,
    isSkippedRemoteCall: Boolean,
    pageSize: Int,
    dateFrom: String,
    dateTo: String,
    sort: String,
    function: ((ApiResult<TransactionsResponse>) -> Unit)?
): ApiResult<TransactionsResponse> {
    // A missing stored status counts as NotApplicable; a stored name that matches no PersoStatus
    // constant makes valueOf throw.
    val status =
        (sharedStorage.read(String::class, "retail_card_status", null) as? String)
            ?.let { PersoStatus.valueOf(it) } ?: PersoStatus.NotApplicable

    val identifier =
        if (accountIdentifier.isNullOrEmpty()) (sharedStorage.read(
            String::class,
            "account_identifier",
            ""
        ) as? String ?: "") else accountIdentifier
    val isRetailCard =
        (sharedStorage.read(Boolean::class, "is_migrated_account", false) as? Boolean ?: false)

    val condition = status == PersoStatus.NPNR || status == PersoStatus.TempPersoApproved
    val isRetailAccount = isSkippedRemoteCall && (status == PersoStatus.PersoActivated || isRetailCard)

    val it: ApiResult<TransactionsResponse>

    // Not skipped: NPNR or TempPersoApproved reads the statement list, and other statuses read a
    // page. Skipped: only activated or migrated accounts reach the list fetch.
    if ((!condition || isSkippedRemoteCall) && !isRetailAccount) {
        if (!isSkippedRemoteCall) {
            it =
                transactionsRepository.fetchStatementPage(pageSize, dateFrom, dateTo, sort, identifier, "")
        } else {
            // Remote call skipped: an empty response is returned without notifying the callback
            return ApiResult.Success(TransactionsResponse())
        }
    } else {
        it = transactionsRepository.fetchStatementList(
            pageSize,
            dateFrom,
            dateTo,
            sort,
            identifier,
            ""
        )

    }

    // The callback sees every fetched result, success or failure, before that result is returned.
    function?.invoke(it)
    return it

}
