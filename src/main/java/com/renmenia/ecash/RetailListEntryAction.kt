/*
 * Callable that hands a retail-list navigation to the gate, so navigation happens only if onClick
 * invokes it.
 */
package com.renmenia.ecash

import androidx.navigation.NavHostController

class RetailListEntryAction(
    private val onClick: (onAllowed: () -> Unit) -> Unit,
    private val navController: NavHostController,
) : () -> Unit {
    override fun invoke() {
        onClick(NavigateToRetailListAction(navController))
    }
}
