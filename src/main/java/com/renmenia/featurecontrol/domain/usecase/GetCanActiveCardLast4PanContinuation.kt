/*
 * Returns the DDA card's last four digits when its delivery status allows activation, and records
 * a separate flag in GetCanActiveCardLast4PanUseCase.cachedCanActivate.
 */
package com.renmenia.featurecontrol.domain.usecase

import com.renmenia.commonapi.domain.model.paymentinstrument.AccountType
import com.renmenia.commonapi.domain.model.paymentinstrument.CardShippingStatus

class GetCanActiveCardLast4PanContinuation(
    private val useCase: GetCanActiveCardLast4PanUseCase
) {
    suspend operator fun invoke(): String? {
        // The flag is cleared first, so it stays null when there is no options data or no DDA
        // card.
        GetCanActiveCardLast4PanUseCase.cachedCanActivate = null
        val data = useCase.paymentInstrumentRepository.getPaymentInstrumentOptions().data
        val cardsResponse = data ?: return null
        val ddaCard = cardsResponse.cards?.find { it.cardType == AccountType.DDA } ?: return null

        // Only Delivered sets true; NotAvailable leaves null, and any other status sets false.
        GetCanActiveCardLast4PanUseCase.cachedCanActivate =
            when (ddaCard.deliveryStatus) {
                CardShippingStatus.Delivered -> true
                CardShippingStatus.NotAvailable -> null
                else -> false
            }

        // Printing and Shipped also return the digits, even though they leave the flag false.
        val canActivate = ddaCard.deliveryStatus in listOf(
            CardShippingStatus.Delivered,
            CardShippingStatus.Printing,
            CardShippingStatus.Shipped
        )
        return if (canActivate) ddaCard.last4pan else null
    }
}
