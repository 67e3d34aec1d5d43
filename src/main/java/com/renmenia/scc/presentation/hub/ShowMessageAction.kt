/*
 * Extracts the digits from the message with digitsOrEmpty and passes them to the fragment's
 * dialPhone.
 */
package com.renmenia.scc.presentation.hub

import com.renmenia.core.extentions.digitsOrEmpty

internal class ShowMessageAction(
    private val fragment: SCCHubFragment,
    private val message: String
) : ()->Unit {
    override fun invoke() {
        val phoneDigits = message.digitsOrEmpty()
        this.fragment.dialPhone(phoneDigits)
        return Unit
    }
}
