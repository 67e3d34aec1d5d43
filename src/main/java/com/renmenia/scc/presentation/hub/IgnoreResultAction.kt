/*
 * Stateless callback that accepts a cancel response and discards it, for callers that need a
 * result handler.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.commonapi.domain.model.securedcreditcard.SccCancelResponse

internal object IgnoreResultAction : ((SccCancelResponse) -> Unit) {
    override fun invoke(response: SccCancelResponse) {
        return
    }
}
