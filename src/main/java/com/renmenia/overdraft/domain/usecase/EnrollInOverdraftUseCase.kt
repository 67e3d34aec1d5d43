/*
 * Fetches overdraft account details on the injected dispatcher. When the response carries data, it
 * records an overdraft event for in-app review counting and updates feature control for the stored
 * account identifier.
 */
package com.renmenia.overdraft.domain.usecase

import com.renmenia.commonapi.domain.repository.OverdraftAccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.inappreview.AppReviewManager
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class EnrollInOverdraftUseCase @Inject constructor(
    private val overdraftRepository: OverdraftAccountRepository,
    private val featureControl: FeatureControlRepository,
    private val sharedStorage: SharedPrefsStore,
    private val inAppReviewManager: AppReviewManager,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The repository result is returned unchanged through apply. A response without data skips
     * both side effects.
     */
    suspend operator fun invoke(accountId: String) = withContext(dispatcher) {
        overdraftRepository.getAccountDetails(accountId).apply {
            data?.let {
                inAppReviewManager.incrementCount(AppReviewManager.AppReviewType.OVERDRAFT)
                // A missing or non-String stored value falls back to an empty identifier.
                val accountIdentifier = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
                featureControl.setFeatureControl(accountIdentifier, true, true)
            }
        }
    }
}
