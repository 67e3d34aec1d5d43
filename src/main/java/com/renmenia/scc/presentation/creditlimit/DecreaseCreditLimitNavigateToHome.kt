/*
 * Pops the back stack to the home destination, leaving home itself on the stack because inclusive
 * is false.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController
import com.renmenia.greendotmobilesdk.ViewIds

class DecreaseCreditLimitNavigateToHome(private val fragment: DecreaseCreditLimitFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack(ViewIds.homeDestination, false)
    }
}
