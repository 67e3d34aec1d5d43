/*
 * Calls addBankAccount with achDeliveryType "2" and transfer type achPull, and returns the
 * repository's result unchanged.
 */
package com.renmenia.banktransfer.usecase

import com.renmenia.commonapi.domain.model.ach.request.AchDeliveryDateRequest

class DeliveryResultLambda(private val useCase: BankTransferUseCase) {
    suspend operator fun invoke() = useCase.achRepository.addBankAccount(
        AchDeliveryDateRequest(
            achDeliveryType = "2",
            achTransferType = "achPull"
        )
    )

}
