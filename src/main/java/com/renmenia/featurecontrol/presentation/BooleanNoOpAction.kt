/*
 * Boolean callback that does nothing; passed where a finish result is ignored.
 */
package com.renmenia.featurecontrol.presentation

internal object BooleanNoOpAction : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = Unit
}
