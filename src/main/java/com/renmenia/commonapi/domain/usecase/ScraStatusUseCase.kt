package com.renmenia.commonapi.domain.usecase

import com.renmenia.commonapi.domain.repository.SecuredCreditCardRepository
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Holds only its dependencies and declares no operations of its own.
 */
class ScraStatusUseCase(
    private val repository: SecuredCreditCardRepository,
    private val dispatcher: CoroutineDispatcher
)
