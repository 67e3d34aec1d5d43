package com.renmenia.billpay.presentation.dashboard

import com.renmenia.billpay.CalendarCache
import com.renmenia.commonapi.domain.model.billpay.DeliveryConfigResponse

// Stores the delivery days of the "Person" and "Merchant" payee configs, or -1 when missing.
internal object PartyIndexResolver : (DeliveryConfigResponse) -> Unit {
    override fun invoke(data: DeliveryConfigResponse) {
        // Only the first case-insensitive match is used, so duplicate configs are ignored.
        CalendarCache.selectedMonth =
            data.payeedeliveryconfigs?.firstOrNull { it.payeeType.equals("Person", ignoreCase = true) }?.increaseDays
                ?: -1
        // A null config list gives -1 for both.
        CalendarCache.selectedYear =
            data.payeedeliveryconfigs?.firstOrNull { it.payeeType.equals("Merchant", ignoreCase = true) }?.increaseDays
                ?: -1
    }
}
