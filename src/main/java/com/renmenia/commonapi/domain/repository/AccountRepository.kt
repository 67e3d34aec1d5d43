/*
 * Declares the suspend calls for statements, account data, SSN verification, documents and the
 * customer profile, each returning an ApiResult, and keeps a process-wide AccountCache of the last
 * account responses. Callers fetch through an implementation and store the results in the cache
 * fields. They then read derived values, such as the last four digits or the status-filtered
 * account list, from the cache helpers. The helpers only read what was last assigned, so they
 * return null until the matching field has been filled.
 */
package com.renmenia.commonapi.domain.repository

import com.renmenia.commonapi.domain.model.account.AccountDetailsResponse
import com.renmenia.commonapi.domain.model.account.AccountStatus
import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.commonapi.domain.model.account.DDAAccountDetails
import com.renmenia.commonapi.domain.model.account.DDAAccountResponse as DdaAccountResponse
import com.renmenia.commonapi.domain.model.account.ProfileUpdateRequest
import com.renmenia.commonapi.domain.model.account.TermsUpdateRequest
import com.renmenia.commonapi.domain.model.account.UserProfileResponse
import com.renmenia.commonapi.domain.model.account.VerifySSNRequest
import com.renmenia.commonapi.domain.model.account.VerifySSNResponse
import com.renmenia.commonapi.domain.model.common.CommonApiResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormDetailResponse
import com.renmenia.commonapi.domain.model.docscenter.TaxFormsResponse
import com.renmenia.commonapi.domain.model.docscenter.TermsResponse
import com.renmenia.commonapi.domain.model.statements.StatementDetailResponse
import com.renmenia.commonapi.domain.model.statements.StatementsResponse
import com.renmenia.core.data.remote.ApiResult

interface AccountRepository {

    // --- Statements ---
    suspend fun fetchStatement(token: String, statementId: String, loadData: Boolean): ApiResult<StatementDetailResponse>
    suspend fun fetchStatementList(pageNo: Int, pageSize: Int, loadData: Boolean): ApiResult<StatementsResponse>
    suspend fun fetchStatementPage(pageNo: Int, pageSize: Int, loadData: Boolean, docId: String): ApiResult<StatementsResponse>

    suspend fun fetchNotices() : Any
    suspend fun fetchProfileSettings(): Any?
    suspend fun updateAccountStatus(
        statusType: String,
        termsUpdateRequest: TermsUpdateRequest
    ): ApiResult<CommonApiResponse>

    suspend fun fetchAccounts(): ApiResult<DdaAccountResponse>
    suspend fun fetchAccount(token: String): ApiResult<BalanceInfoResponse>
    suspend fun updateAccount(token: String?, request: ProfileUpdateRequest): ApiResult<Unit>
    suspend fun fetchAccountDetails(): ApiResult<AccountDetailsResponse>

    suspend fun submitAccountRequest(request: VerifySSNRequest): ApiResult<VerifySSNResponse>

    // --- docs center ---
    suspend fun fetchDocument(id: String): ApiResult<TaxFormsResponse>
    suspend fun fetchDocumentById(id: Int, documentId: String): ApiResult<TaxFormDetailResponse>
    suspend fun fetchDocumentStatus(id: String): ApiResult<TermsResponse>

    //customer profile

    suspend fun fetchCustomerProfile(): ApiResult<UserProfileResponse>


    /**
     * A single shared instance whose fields are plain mutable properties. They start as null and
     * keep whatever value was last assigned, with no expiry or reset here.
     */
    object AccountCache {
        var accounts: DdaAccountResponse? = null
        var account: AccountDetailsResponse? = null
        var customer: UserProfileResponse? = null
        /** The account the customer picked among several. */
        var selectedAccount: DDAAccountDetails? = null
        // Walks account, direct-deposit info and account number, and yields null if any link is
        // missing. takeLast(4) turns "12345678" into "5678" and returns a shorter number such as
        // "12" unchanged.
        fun getLastFourDigits(): String? {
            return account?.directDepositInformation?.accountNumber?.takeLast(4)
        }
        // Keeps, in their original order, the accounts whose accountStatus string equals the
        // status value of NORMAL, RESTRICTED, LOCKED or CLOSE, and drops any other status. A
        // missing response or account list is walked as an empty list. In that case the result is
        // also null rather than an empty list.
        fun getFilteredAccounts(): List<DDAAccountDetails>? {

            val rawResponse = accounts
            // stays null until at least one account has a listed status
            var filtered: ArrayList<DDAAccountDetails>? = null
            for (details in rawResponse?.accounts ?: emptyList()) {
                val keep = when (details.accountStatus) {
                    AccountStatus.NORMAL.status -> true
                    AccountStatus.RESTRICTED.status -> true
                    AccountStatus.LOCKED.status -> true
                    AccountStatus.CLOSE.status -> true
                    else -> false
                }
                if (keep) {
                    if (filtered == null) filtered = ArrayList()
                    filtered.add(details)
                }
            }
            return filtered

        }
    }
}
