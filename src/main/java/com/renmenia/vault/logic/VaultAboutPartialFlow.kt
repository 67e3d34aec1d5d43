/*
 * Supplies the about screen's state changes as three reducer functions that are emitted in order:
 * show loading, load data, hide loading. The vault and terms requests run only when the second
 * reducer is invoked, not when it is emitted. If either request fails, that reducer sends a Close
 * effect and returns the state unchanged. Otherwise it maps the results into display strings and
 * stores them in the state. It also writes two fields on the view model, isLoading and text.
 */
package com.renmenia.vault.logic

import com.renmenia.commonapi.domain.model.docscenter.DocumentAcceptance
import com.renmenia.commonapi.domain.model.docscenter.TermsDocument
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.toMoney
import com.renmenia.core.extentions.formatDateWithPattern
import com.renmenia.core.extentions.parseDate
import com.renmenia.vault.presentation.enroll.LimitTermUiStats
import com.renmenia.vault.presentation.enroll.VaultAboutEffect
import com.renmenia.vault.presentation.enroll.VaultAboutUiState
import kotlinx.coroutines.flow.FlowCollector

class VaultAboutPartialFlow(
    private val viewModel: VaultAboutViewModel
) {
    /**
     * Nothing is returned; each reducer receives the current state and returns a copy of it.
     */
    suspend fun collect(flowCollector: FlowCollector<suspend (VaultAboutUiState) -> VaultAboutUiState>) {
        //部分更新UI状态(更新loading:true)
        flowCollector.emit({ state ->
            state.copy(isShowLoading = true)
        })
        //网络请求
        flowCollector.emit({ state ->
            val vaultsUseCase = viewModel.vaultUseCase.getVaults()
            val termsUseCase = viewModel.getTermsUseCase()
            // If either result is a failure, none of the data is applied, and the third reducer
            // still clears loading.
            if (vaultsUseCase is ApiResult.Failure<*> || termsUseCase is ApiResult.Failure<*>) {
                //通知页面层更新
                viewModel.stateChannel.send(VaultAboutEffect.Close)
                //保持UI状态
                state
            } else {
                // Both values can be null, so each value derived below falls back to an empty
                // string, or to the page size for the vault limit.
                val termsDoc = termsUseCase.data
                val vaultsInfo = vaultsUseCase.data

                //处理UI层数据流
                val isirsCert =
                    termsDoc?.find { it.termType == TermsDocument.ISIRSCERT.value }
                // This is true only when an ISIRSCERT document exists and its state is ACCEPTED; a
                // missing document gives false.
                viewModel.isLoading =
                    isirsCert?.termState == DocumentAcceptance.ACCEPTED
                // If the ISIRSCERT document or its content is missing, the text is set to an empty
                // string.
                viewModel.text = isirsCert?.termContent ?: ""
                //用于stats
                val apyPercentage = vaultsInfo?.apy  ?: ""
                val interestRate = vaultsInfo?.interestRate?.toString() ?: ""
                // When maxAllowedVaults is absent, the limit shown is viewModel.pageSize as text.
                val maxVaultLimit = vaultsInfo?.maxAllowedVaults?.toString()
                    ?: viewModel.pageSize.toString()
                val maxInterestLimit = vaultsInfo?.maxInterestBalance?.toMoney()?.formatAmount(true) ?: ""
                // The date is parsed as yyyy-MM-dd in local time and shown as the full month name
                // and year; a null anywhere in the chain gives an empty string.
                val limitStartDate = vaultsInfo?.apyTermStartDate?.parseDate(
                    format = "yyyy-MM-dd",
                    isUtc = false
                )?.formatDateWithPattern("MMMM yyyy") ?: ""
                //用于信息栏
                val fdicPublishDate = vaultsInfo?.fdicPublishDate?.parseDate(
                    format = "yyyy-MM-dd",
                    isUtc = false
                )?.formatDateWithPattern("M/d/yy") ?: ""
                // The FDIC date and balance go into the state only through LimitTermUiStats, not
                // as top-level fields.
                val fdicPublishBalance = vaultsInfo?.fdicPublishBalance?.toMoney()?.formatAmount(true) ?: ""
                // find returns the first deposit agreement document, so any later duplicates are
                // ignored.
                val depositUrl = termsDoc?.find { it.termType == TermsDocument.DEPOSIT_ACCOUNT_AGREEMENT.value }?.url ?: ""
                val limitTermUiStats =
                    LimitTermUiStats(
                        maxInterestLimit,
                        apyPercentage,
                        interestRate,
                        limitStartDate,
                        fdicPublishDate,
                        fdicPublishBalance,
                        depositUrl
                    )
                //更新UI状态
                state.copy(
                    maxVaultLimit = maxVaultLimit,
                    maxInterestLimit = maxInterestLimit,
                    apyPercentage = apyPercentage,
                    interestRate = interestRate,
                    limitTermUiState = limitTermUiStats
                )
            }
        })
        //部分更新UI状态(更新loading:false)
        flowCollector.emit({ state ->
            state.copy(isShowLoading = false)
        })
    }

}
