/*
 * Accepts a state value of two or more characters, and length is the only check.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal object StateCodeValidator : (String) -> Boolean {

    override fun invoke(state: String): Boolean = state.length >= 2
}
