/*
 * Auto-pay response callback that ignores its argument, for places that require a listener.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.securedcreditcard.SccAutoPayResponse

object NoOpAutoPayResponseListener : Function1<SccAutoPayResponse, Unit> {
    override fun invoke(response: SccAutoPayResponse) = Unit
}
