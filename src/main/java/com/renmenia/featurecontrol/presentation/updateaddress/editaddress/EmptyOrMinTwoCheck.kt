/*
 * Accepts input that is empty or at least two characters long, so only one-character input fails.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal object EmptyOrMinTwoCheck : (String) -> Boolean {

    override fun invoke(input: String): Boolean = input.isEmpty() || input.length >= 2
}
