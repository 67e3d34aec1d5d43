/*
 * Returns the update-credit-line fragment to its parent destination with navigateUp; the Boolean
 * it returns is ignored.
 */
package com.renmenia.scc.presentation.creditlimit

import androidx.navigation.fragment.findNavController

internal class UpdateCreditLineNavigateBackAction(
    private val fragment: UpdateCreditLineFragment
) : () -> Unit {
    override fun invoke(): Unit {
        fragment.findNavController().navigateUp()
    }
}
