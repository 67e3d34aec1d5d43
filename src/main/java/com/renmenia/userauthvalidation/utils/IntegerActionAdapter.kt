/*
 * Wraps an (Int) -> Unit lambda in a class that forwards each call unchanged.
 */
package com.renmenia.userauthvalidation.utils

class IntegerActionAdapter(private val action: (Int) -> Unit) : (Int) -> Unit {
    override fun invoke(value: Int) {
        action(value)
    }
}
