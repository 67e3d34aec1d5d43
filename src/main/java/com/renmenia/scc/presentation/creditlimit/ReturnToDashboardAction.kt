/*
 * Pops the back stack to the dashboard destination; inclusive is false, so the dashboard itself
 * stays.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class ReturnToDashboardAction(
    private val fragment: IncreaseCreditLimitFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(ViewIds.dashboardFragment, false)
    }
}
