/*
 * Navigates one step up from the decrease credit limit screen through the fragment's navigation
 * controller.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController

class DecreaseCreditLimitNavigateUp(private val fragment: DecreaseCreditLimitFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().navigateUp()
    }
}
