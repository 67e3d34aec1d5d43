/*
 * Bundles the shared storage, external cards repository and coroutine dispatcher that the debit
 * card use cases take their inputs and data sources from.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.repository.ExternalCardsRepository
import com.renmenia.core.data.local.SharedPrefsStore
import kotlinx.coroutines.CoroutineDispatcher

class DebitCardUseCaseDependencies constructor(
    val sharedStorage: SharedPrefsStore,
    val externalCardsRepository: ExternalCardsRepository,
    val dispatcher: CoroutineDispatcher
)
