/*
 * Adapts a Kotlin function to a LiveData Observer. Equality is based on the wrapped function, so
 * two wrappers of the same function count as the same observer.
 */
package com.renmenia.managecard.presentation.selectcard

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/** Observer wrapper used by: [SelectCardFragment] - viewModel.pending.observe */
class ChangeObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) function == other.functionDelegate else false

    override fun hashCode(): Int = function.hashCode()
}
