/*
 * Calls addBankAccount with achDeliveryType "1" and transfer type achOut, and returns the
 * repository's result unchanged.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.commonapi.domain.model.ach.request.AchDeliveryDateRequest

class DeliveryResultOutLambda(private val useCase: BankTransferUseCase) {
    suspend operator fun invoke() = useCase.achRepository.addBankAccount(
        AchDeliveryDateRequest(
            achDeliveryType = "1",
            achTransferType = "achOut"
        )
    )

}
