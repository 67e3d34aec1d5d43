package observers

import androidx.lifecycle.Observer

/** A LiveData observer that hands each value to [block] ([kind] tells the page's observers apart). */
class ObserverWrapper(val kind: Int, private val block: (Any?) -> Unit) : Observer<Any?> {
    /** Hands each value to [observer], an observer of the LiveData's own type. */
    @Suppress("UNCHECKED_CAST")
    constructor(kind: Int, observer: Observer<*>) : this(kind, { (observer as Observer<Any?>).onChanged(it) })

    override fun onChanged(value: Any?) = block(value)
}
