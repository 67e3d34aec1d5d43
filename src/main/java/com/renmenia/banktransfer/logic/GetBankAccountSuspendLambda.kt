/*
 * Builds the block for a flow builder that emits one ACH status result per collection, read from
 * the given view model's repository.
 */
package com.renmenia.banktransfer.logic

import com.renmenia.commonapi.domain.model.ach.ExternalBankAccountsResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.flow.FlowCollector

        fun getBankAccount(viewModel: BankTransferIntroductionViewModel): suspend (FlowCollector<ApiResult<ExternalBankAccountsResponse>>) -> Unit =
            { collector -> collector.emit(viewModel.achRepository.getAchStatus()) }
