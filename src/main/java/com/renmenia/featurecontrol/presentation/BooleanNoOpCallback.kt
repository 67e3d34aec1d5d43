/*
 * Boolean callback that discards its argument and returns Unit every time.
 */
package com.renmenia.featurecontrol.presentation

internal object BooleanNoOpCallback : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
