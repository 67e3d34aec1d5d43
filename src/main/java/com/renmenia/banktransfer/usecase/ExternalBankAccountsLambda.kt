/*
 * Returns the repository's getAchStatus result without change.
 */
package com.renmenia.banktransfer.usecase

class ExternalBankAccountsLambda(private val useCase: BankTransferUseCase) {
    suspend operator fun invoke() = useCase.achRepository.getAchStatus()

}
