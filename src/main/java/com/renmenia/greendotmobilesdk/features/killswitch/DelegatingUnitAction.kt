/*
 * Callback object that forwards each invocation to the wrapped action.
 */
package com.renmenia.greendotmobilesdk.features.killswitch

internal class DelegatingUnitAction(private val action: () -> Unit) : () -> Unit {

    override fun invoke() {
        action.invoke()
    }
}
