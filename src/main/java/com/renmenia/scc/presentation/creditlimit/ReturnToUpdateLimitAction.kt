/*
 * Pops back from the update screen to the credit limit start destination, which stays on the
 * stack.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class ReturnToUpdateLimitAction(
    private val fragment: UpdateCreditLineFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(ViewIds.creditLimitStartFragment, false)
    }
}
