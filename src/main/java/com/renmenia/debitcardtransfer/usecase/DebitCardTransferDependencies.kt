/*
 * Bundles the shared preferences store and the transfer repository so both travel as one object.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.core.data.local.SharedPrefsStore

class DebitCardTransferDependencies(
    val sharedStorage: SharedPrefsStore,
    val transferRepository: TransferRepository
)
