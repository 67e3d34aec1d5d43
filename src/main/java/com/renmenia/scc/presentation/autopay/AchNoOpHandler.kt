/*
 * Serves as a success callback for ACH delivery-date results that ignores the response.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.ach.AchDeliveryDateResponse

internal object AchNoOpHandler : (AchDeliveryDateResponse) -> Unit {
    override fun invoke(it: AchDeliveryDateResponse) {
        // no-op
    }
}
