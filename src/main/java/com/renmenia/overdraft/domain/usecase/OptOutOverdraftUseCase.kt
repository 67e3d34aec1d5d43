/*
 * Updates the overdraft account on the injected dispatcher. Only when the response carries data
 * does it refresh feature control for the account identifier read from shared preferences.
 */
package com.renmenia.overdraft.domain.usecase

import com.renmenia.commonapi.domain.repository.OverdraftAccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class OptOutOverdraftUseCase @Inject constructor(
    private val overdraftRepository: OverdraftAccountRepository,
    private val featureControl: FeatureControlRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    /**
     * The update's result is returned as is through apply, so callers still see responses without
     * data. The identifier defaults to empty when it cannot be read as a String.
     */
    suspend operator fun invoke(accountId: String) = withContext(dispatcher) {
        overdraftRepository.updateAccount(accountId).apply {
            data?.let {
                val accountIdentifier = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
                featureControl.setFeatureControl(accountIdentifier, true, true)
            }
        }
    }
}
