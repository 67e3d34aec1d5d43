package shared

import androidx.lifecycle.Observer

/** An observer that hands each value to [block]; [kind] tells the caller's uses apart. */
class RewardsProductInfoViewModel<T>(val kind: Int, private val block: (T?) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = block(value)
}
