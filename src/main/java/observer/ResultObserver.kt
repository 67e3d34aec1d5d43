package observer

import androidx.lifecycle.Observer
import com.aldania.networkcorelib.gateway.APICallStatus

/** Hands each call status to [onResult] ([which] names the page's call: 14, the vault summary). */
class ResultObserver(val which: Int, private val onResult: (APICallStatus) -> Unit) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) = onResult(value)
}
