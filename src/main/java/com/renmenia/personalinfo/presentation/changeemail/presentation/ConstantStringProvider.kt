/*
 * Returns the value given at construction, whatever input string it receives.
 */
package com.renmenia.personalinfo.presentation.changeemail.presentation

class ConstantStringProvider(
    private val value: String,
) : (String) -> String {
    override fun invoke(it: String): String = value
}
