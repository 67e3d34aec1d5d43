package wh

import androidx.lifecycle.MutableLiveData
import cashback.CashbackResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The bank transfer confirmation's transfer: its result (the transfer's id, whether it went), whether it runs, what it lacks. */
class TransferHelper {
    val resultData = MutableLiveData<CashbackResult<Pair<String, Boolean>>>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<String>()

    /** Runs [task] on the main thread while [loadingData] says so; a call that could not be made gives its reason. */
    fun launch(task: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            loadingData.value = true
            try {
                task()
            } catch (e: Exception) {
                errorData.value = e.message ?: e.toString()
            } finally {
                loadingData.value = false
            }
        }
    }
}
