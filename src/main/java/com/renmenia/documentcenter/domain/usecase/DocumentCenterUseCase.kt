/*
 * Holds the repository, shared storage and dispatcher that DocumentCenterInvokeCoroutine reads,
 * and runs a new one of those on each invocation.
 */
package com.renmenia.documentcenter.domain.usecase

import com.renmenia.commonapi.domain.model.docscenter.TaxFormsResponse
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class DocumentCenterUseCase constructor(
    val accountRepository: AccountRepository,
    val sharedStorage: SharedPrefsStore,
    val dispatcher: CoroutineDispatcher
) {
    companion object {
        /**
         * One value is shared by every instance; it stays null until an invocation assigns the
         * fetched document data, and each later invocation overwrites it.
         */
        var docsCenterInfo: TaxFormsResponse? = null
    }

    /** The documents of the given tax-form type and the consent status, fetched together. */
    suspend operator fun invoke(accountIdentifier: String) =
        DocumentCenterInvokeCoroutine(this, accountIdentifier)()
}
