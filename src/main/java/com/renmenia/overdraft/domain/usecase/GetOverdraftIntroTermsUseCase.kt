/*
 * Reads the stored account identifier, falling back to an empty string when it is absent or not a
 * String. It then fetches that account's document status on the injected dispatcher.
 */
package com.renmenia.overdraft.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class GetOverdraftIntroTermsUseCase @Inject constructor(
    private val accountRepository: AccountRepository,
    private val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    suspend operator fun invoke() = withContext(dispatcher) {
        val accountIdentifier = sharedStorage.read(String::class, "account_identifier", "") as? String ?: ""
        accountRepository.fetchDocumentStatus(accountIdentifier)
    }
}
