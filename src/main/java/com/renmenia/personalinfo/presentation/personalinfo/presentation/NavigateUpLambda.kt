/*
 * A Unit-taking function that ignores its argument and calls navigateUp on the
 * VerifyInformationFragment's navigation controller.
 */
package com.renmenia.personalinfo.presentation.personalinfo.presentation

import androidx.navigation.fragment.findNavController

internal class NavigateUpLambda(private val fragment: VerifyInformationFragment) : Function1<Unit, Unit> {
    override fun invoke(p1: Unit) {
        val fragment = this.fragment
        fragment.findNavController().navigateUp()
    }
}
