/*
 * Zero-argument callback that does nothing, usable as a default action.
 */
package com.renmenia.featurecontrol.presentation

internal object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
