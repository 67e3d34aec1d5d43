/*
 * Handles a successful DDA account response by hiding the fragment's progress indicator and
 * ignores the response data.
 */
package com.renmenia.scc.presentation.autopay

import com.renmenia.commonapi.domain.model.account.DdaAccountResponse

internal class AutoPayAccountHandler(private val fragment: SCCAutoPayFragment) :
    (DdaAccountResponse) -> Unit {
    override fun invoke(it: DdaAccountResponse) {
        fragment.hideProgress()
    }
}
