/*
 * Builds the verify-information state from two sequential calls, one for the vaults and one for
 * the user profile. If either fails, it asks the screen to retry; otherwise it fills in the name
 * and the SSN attempt counts.
 */
package com.renmenia.vault.logic

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.vault.presentation.enroll.VaultVerifyEvent
import com.renmenia.vault.presentation.enroll.VaultVerifyInformationUiState

class VerifyInfoUiScanCallbackLambda(private val viewModel: VaultVerifyInformationViewModel) {
    suspend fun invoke(state: VaultVerifyInformationUiState): VaultVerifyInformationUiState {
        val vaultResults = viewModel.vaultUseCase.getVaults()
        val userProfileResults = viewModel.getUserProfileUseCase()
        // A failure in either call sends Retry and returns the state unchanged.
        return if (
            vaultResults is ApiResult.Failure || userProfileResults is ApiResult.Failure
        ) {
            viewModel.eventChannel.send(VaultVerifyEvent.Retry)
            state
        } else {
            // Missing values count as zero, so a maximum of 5 with 2 attempts leaves 3.
            val remainCounts =
                (vaultResults.data?.ssnMaximumAttemptThreshold
                    ?: 0) - (vaultResults.data?.ssnValidationAttempt
                    ?: 0)
            state.copy(
                userName = userProfileResults.data?.getProfileName() ?: "",
                isShowRemainValidErrorBanner = (vaultResults.data?.ssnValidationAttempt
                    ?: 0) > 0,
                remainValidCount = remainCounts
            )
        }
    }
}
