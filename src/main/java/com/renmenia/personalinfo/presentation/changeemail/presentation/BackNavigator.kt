/*
 * Pops the navigation back stack of the given fragment when invoked.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

import androidx.navigation.fragment.findNavController

class BackNavigator(private val fragment: ChangeEmailFragment) : () -> Unit {
    override fun invoke() {
        fragment.findNavController().popBackStack()
    }
}
