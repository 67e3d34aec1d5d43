/*
 * Builds the card display values shown to the user, either fully masked or filled from the card's
 * private data, and holds a cached card for callers to set. buildCardDetails falls back to
 * buildMaskedCard when private data is absent, and getVirtualCardPrivateDataSuspend loads
 * cachedCard and picks between them.
 */
package com.renmenia.managecard.domain.usecase

import androidx.annotation.VisibleForTesting
import com.renmenia.commonapi.domain.model.paymentinstrument.PaymentInstrument
import com.renmenia.commonapi.domain.repository.PaymentInstrumentRepository
import com.renmenia.managecard.domain.model.VirtualCardInfo
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Inject

class GetCardPrivateDataUseCase @Inject constructor(
    val repository: PaymentInstrumentRepository,
    val dispatcher: CoroutineDispatcher,
){
    @VisibleForTesting
    var cachedCard: PaymentInstrument? = null

    fun buildMaskedCard(card: PaymentInstrument?): VirtualCardInfo {
        return VirtualCardInfo(
            "**** **** **** ${card?.last4Pan}",
            "***",
            "**/**",
            card?.embossedName
        )
    }

    fun buildCardDetails(card: PaymentInstrument?): VirtualCardInfo {
        val privateData = card?.cardPrivateData ?: return buildMaskedCard(card)

        return VirtualCardInfo(
            if (card.status.lowercase() == "activated") {
                // Puts a space after every four characters, so "1234567812345678" becomes four
                // groups of four, each followed by a space.
                privateData.cardPan.replace(
                    "....".toRegex(),
                    "$0 ",
                )
            } else {
                "**** **** **** ${card.last4Pan}"
            },
            privateData.cvv,
            "${privateData.expirationMonth}/${privateData.expirationYear.takeLast(2)}",
            card.embossedName
        )
    }
}
