/*
 * Callback that pops the decrease fragment's back stack one step through its NavController.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController

internal class DecreaseLimitNavigateUpLambda(private val _owner: DecreaseCreditLimitFragment) : Function0<Unit> {
    override operator fun invoke() {
        _owner.findNavController().navigateUp()
    }
}
