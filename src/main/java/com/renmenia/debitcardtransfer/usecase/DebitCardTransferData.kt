/*
 * A mutable holder for the fee, amount limits, link capacity and linked cards. Its fields stay
 * null or zero until a loader fills them.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.model.externalcards.CardItem
import com.renmenia.core.data.Money

data class DebitCardTransferData(
    var feePercentage: String? = null,
    var minFeeAmount: Money? = null,
    var minTransferAmount: Money? = null,
    var maxTransferAmount: Money? = null,
    var maxAllowLinkCount: Int = 0,
    var linkedDebitCardsList: List<CardItem>? = null
)
