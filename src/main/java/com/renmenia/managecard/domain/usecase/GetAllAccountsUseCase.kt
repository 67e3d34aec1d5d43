/*
 * Holds the dependencies that the GetAllAccountsUseCase.invoke extension reads, the mutable
 * accounts list that each invoke call clears and refills, and a mapper from PaymentInstrument to
 * PrimaryCard.
 */
package com.renmenia.managecard.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.repository.AccountRepository
import com.renmenia.commonapi.domain.usecase.GetPrimaryCardUseCase
import com.renmenia.commonapi.domain.usecase.GetSCCAccountDetailsUseCase
import com.renmenia.core.data.remote.ApiException
import com.renmenia.managecard.domain.model.PrimaryCard
import com.renmenia.managecard.domain.model.SelectCardModel
import kotlinx.coroutines.CoroutineDispatcher

class GetAllAccountsUseCase(
    internal val accountRepository: AccountRepository,
    internal val getPrimaryCardUseCase: GetPrimaryCardUseCase,
    internal val getSCCAccountDetailsUseCase: GetSCCAccountDetailsUseCase,
    internal val dispatcher: CoroutineDispatcher,
) {
    /**
     * Shared between calls: each invoke clears it and then appends DDA cards followed by SCC
     * cards, so it reflects only the latest call.
     */
    internal val accounts = mutableListOf<SelectCardModel>()


    companion object {
        // A null entity throws ApiException before any field is read. Otherwise each PrimaryCard
        // field is copied straight from the entity, the same mapping invoke applies inline to SCC
        // cards.
        fun toAccountModel(entity: PaymentInstrument?): PrimaryCard = PrimaryCard(
            cardIdentifier = (entity ?: throw ApiException("Unsupported PaymentInstrument")).paymentInstrumentIdentifier,
            instrumentType = entity.cardType,
            isPinSet = entity.isPinSet,
            isCardLocked = entity.isPaymentInstrumentLocked,
            frontCardURL = entity.cardFrontUrl,
            backCardURL = entity.cardBackUrl,
            status = entity.status
        )
    }
}
