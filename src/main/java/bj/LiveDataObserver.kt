package bj

import androidx.lifecycle.Observer

/** Hands each value of a page's LiveData to [callback] ([kind] names the page's case). */
class LiveDataObserver<T>(private val kind: Int, private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = callback(value)
}
