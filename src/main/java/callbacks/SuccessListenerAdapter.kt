package callbacks

import com.google.android.gms.tasks.OnSuccessListener

/** A task's result handed to [handler]; [kind] tells the caller's uses apart. */
class SuccessListenerAdapter<T>(val kind: Int, private val handler: (T) -> Unit) : OnSuccessListener<T> {
    override fun onSuccess(result: T) = handler(result)
}
