/*
 * Starts an ACH transfer of amount for accountId, using achPull when isPull is true and achOut
 * otherwise, and returns the repository's result unchanged.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.commonapi.domain.model.ach.request.AchTransferRequest
import java.math.BigDecimal

class RequestAchTransferLambda (private val useCase: BankTransferUseCase, private val amount: BigDecimal, private val accountId: String, private val isPull: Boolean) {
    suspend operator fun invoke() = useCase.achRepository.initiateAchTransfer(
        AchTransferRequest(
            amount, accountId, transferType = if (isPull) "achPull" else "achOut"
        )
    )

}
