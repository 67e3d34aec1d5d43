/*
 * Wraps the available account balance from a balance response in a Money value.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.commonapi.domain.model.account.BalanceInfoResponse
import com.renmenia.core.data.Money

internal object AccountToBalanceMapper: (BalanceInfoResponse) -> Money {
    override fun invoke(response: BalanceInfoResponse): Money = Money(response.availableAccountBalance)
}
