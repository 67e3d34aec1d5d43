package observers

import androidx.lifecycle.Observer

/** Hands each value observed to [function] ([kind] names the observation). */
class FunctionObserver<T>(val kind: Int, private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
}
