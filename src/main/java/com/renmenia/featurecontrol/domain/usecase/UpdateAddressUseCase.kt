/*
 * Updates an account's address on the injected dispatcher by handing UpdateAddressContinuation to
 * withContext. The accountRepository property is public so that the continuation can reach it.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.model.contact.VerifyAddressRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class UpdateAddressUseCase(
    val accountRepository: AccountRepository,
    val dispatcher: CoroutineDispatcher
) {
    /** Puts [contact] on file for [accountId], on this use case's dispatcher. */
    suspend operator fun invoke(accountId: String, contact: VerifyAddressRequest) =
        withContext(dispatcher, UpdateAddressContinuation(this, accountId, contact))
}
