/*
 * Cancel response callback that ignores its argument, for places that require a listener.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse

object NoOpCancelResponseListener : Function1<SccCancelResponse, Unit> {
    override fun invoke(response: SccCancelResponse) = Unit
}
