package ii

import androidx.lifecycle.Observer

/** A LiveData observer handing each value to [handler]; [kind] tells the page's observers apart. */
class ObserverAdapter<T>(private val kind: Int, private val handler: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = handler(value)
}
