/*
 * Asks the repository's verifyBankAccount to assess the given bank account reference for an
 * achPull transfer and returns its result unchanged.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.commonapi.domain.model.ach.request.AchTransferAssessmentRequest

class AssessmentResultLambda(private val useCase: BankTransferUseCase, private val accountId: String) {
    suspend operator fun invoke() = useCase.achRepository.verifyBankAccount(
        AchTransferAssessmentRequest(
            bankAccountReferenceId = accountId,
            transferType = "achPull"
        )
    )
}
