package observers

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [block] ([kind] tells the page's observers apart). */
class ObserverWrapper(val kind: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) = block(value)
}
