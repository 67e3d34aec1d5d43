/*
 * Accepts input of two or more characters, so empty and one-character input fail.
 */
package com.renmenia.featurecontrol.presentation.updateaddress.editaddress

internal object MinTwoCharsCheck : (String) -> Boolean {

    override fun invoke(input: String): Boolean = input.length >= 2
}
