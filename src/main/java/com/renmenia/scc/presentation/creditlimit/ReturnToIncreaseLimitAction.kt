/*
 * Pops back from the increase screen to the credit limit start destination, which stays on the
 * stack.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class ReturnToIncreaseLimitAction(
    private val fragment: IncreaseCreditLimitFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(ViewIds.creditLimitStartFragment, false)
    }
}
