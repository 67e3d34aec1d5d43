/*
 * Fetches account details on the given dispatcher, reports the outcome to analytics, then records
 * the account identifier and refreshes feature control for it. The fetch is reported before
 * success is checked, so failed fetches are tracked too.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetAccountUseCase
import com.renmenia.commonapi.domain.usecase.LoadAndStoreLast4PanUseCase
import com.renmenia.commonapi.domain.usecase.loadAndStoreLast4PanInvokeAsyncSuspend
import com.renmenia.core.analytics.AnalyticsTracker
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.featurecontrol.event.AccountReportingEvent
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateAccountDataUseCase(
    private val featureControl: FeatureControlRepository,
    private val loadAndStoreLast4PanUseCase: GetAccountUseCase,
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    private val dispatcher: CoroutineDispatcher,
    private val analyticsUtils: AnalyticsTracker,
) {
    /**
     * When forceRefresh is true, feature control is set directly. When it is false, the default,
     * feature control is cleared and then updated for the identifier.
     */
    suspend operator fun invoke(forceRefresh: Boolean = false): ApiResult<String?> =
        withContext(dispatcher) {
            val apiResult = accountRepository.fetchAccountDetails()
            // The accountID in the event stays null when the fetch returned no data.
            analyticsUtils.handleApiResult(apiResult) { result, code ->
                val event = AccountReportingEvent().apply {
                    accountID = apiResult.data?.accountIdentifier
                    results = result
                    this.code = code
                }
                analyticsUtils.analyticsManager.trackEvent(event)
            }

            // Any exception below becomes a Failure, including getOrThrow on a failed fetch.
            // Writes to the tracker and cache that already happened are not rolled back.
            return@withContext try {
                val accountId = apiResult.getOrThrow().accountIdentifier
                analyticsUtils.updateAccountIdentifier(accountId)
                sharedStorage.cache("account_identifier", accountId)
                // Calling await makes the feature control step wait until the
                // LoadAndStoreLast4PanUseCase work, started in this scope, has finished.
                LoadAndStoreLast4PanUseCase(accountRepository, sharedStorage).loadAndStoreLast4PanInvokeAsyncSuspend(this).await()
                if (forceRefresh) {
                    featureControl.setFeatureControl(accountId, false, true)
                } else {
                    featureControl.clear()
                    featureControl.updateFeatureControl(accountId)
                }
                ApiResult.Success(accountId)
            } catch (e: Exception) {
                ApiResult.Failure(ApiException(""))
            }
        }
}
