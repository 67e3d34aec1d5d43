package pn

import androidx.lifecycle.Observer
import com.aldania.networkcorelib.gateway.APICallStatus

/** Hands each call status to [onResult]. */
class ResultObserver(private val onResult: (APICallStatus) -> Unit) : Observer<APICallStatus> {
    override fun onChanged(value: APICallStatus) = onResult(value)
}
