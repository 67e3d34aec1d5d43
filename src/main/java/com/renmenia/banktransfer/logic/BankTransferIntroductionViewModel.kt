/*
 * Exposes a boolean flow telling whether external bank accounts exist, built by feeding the
 * repository call into BankAccountMappingFlow.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.commonapi.domain.repository.AchRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * achRepository must stay public because the top-level getBankAccount function reads it from the
 * view model passed to it.
 */
class BankTransferIntroductionViewModel(
    val achRepository: AchRepository,
    val sharedStorage: SharedPrefsStore
) : BaseViewModel() {

    /** Whether the customer has a linked bank, fetched once per collection. */
    fun getBankAccountMapping(): Flow<ApiResult<Boolean>> = BankAccountMappingFlow(flow(getBankAccount(this)))
}
