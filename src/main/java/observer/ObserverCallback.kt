package observer

import androidx.lifecycle.Observer

/** Hands each value but null to [delegate] ([which] names the page's call: 4 the report, 5 the address, 6 the profile). */
class ObserverCallback<T>(val which: Int, private val delegate: Observer<T>) : Observer<T?> {
    override fun onChanged(value: T?) {
        value?.let { delegate.onChanged(it) }
    }
}
