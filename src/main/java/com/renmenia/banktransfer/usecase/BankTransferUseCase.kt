/*
 * Holds the ACH repository and coroutine dispatcher that the request classes in this package
 * share.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.commonapi.domain.repository.AchRepository
import kotlinx.coroutines.CoroutineDispatcher

class BankTransferUseCase(
    val achRepository: AchRepository,
    val dispatcher: CoroutineDispatcher
)
