package ak

import androidx.lifecycle.Observer

/** An observer that hands each value to [block]; [kind] names the page's observer. */
class CallbackObserver<T>(private val kind: Int, private val block: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}
