package network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** A gateway call made by itself: [start] runs [call] and its answer arrives in [liveData]. */
class ApiRequest<T>(private val call: suspend () -> T) {
    private val result = MutableLiveData<T>()
    val liveData: LiveData<T> get() = result

    fun start() {
        scope.launch { result.value = call() }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
