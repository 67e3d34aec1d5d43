/*
 * Pops the benefits fragment's back stack when invoked, for use as a callback.
 */
package com.renmenia.scc.presentation.scra

import androidx.navigation.fragment.findNavController

class ScraCancelNavigation(private val fragment: SCRABenefitsFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
