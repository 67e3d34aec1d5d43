package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.repository.AccountRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds the repository that UpdateAddressContinuation uses to send the update.
 */
class UpdateAddressUseCase(
    val accountRepository: AccountRepository,
    private val dispatcher: CoroutineDispatcher
) {}
