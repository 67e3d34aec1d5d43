/*
 * Pops the benefits fragment's back stack when invoked, serving as the success modal's primary
 * callback.
 */
package com.renmenia.scc.presentation.scra

import androidx.navigation.fragment.findNavController

class ScraDismissNavigation(private val fragment: SCRABenefitsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
