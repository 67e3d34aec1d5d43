/*
 * Holds card activation inputs as strings that default to empty, plus an optional account type.
 */
package com.renmenia.featurecontrol.domain.model

import com.renmenia.core.data.PaymentMethodType

data class ActivateCardModel(
    val expDate: String = "",
    val cvv: String = "",
    val ssn: String = "",
    val pin: String = "",
    val last4Pan: String = "",
    val accountType: PaymentMethodType? = null
)
