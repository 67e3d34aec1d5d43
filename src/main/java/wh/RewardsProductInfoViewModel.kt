package wh

import androidx.lifecycle.MutableLiveData
import com.aldania.core.features.moneymovement.viewmodel.MoneyMovementAchPullConfirmViewModel.PullConfirmError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The bank transfer confirmation's identity check: its message, whether it runs, its error. */
class RewardsProductInfoViewModel {
    val resultData = MutableLiveData<String>()
    val loadingData = MutableLiveData<Boolean>()
    val errorData = MutableLiveData<PullConfirmError>()

    /** Runs [task] on the main thread while [loadingData] says so; a call that could not be made is a network error. */
    fun launch(task: suspend () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            loadingData.value = true
            try {
                task()
            } catch (e: Exception) {
                errorData.value = PullConfirmError.ACH_PULL_CONFIRM_NETWORK_ERROR
            } finally {
                loadingData.value = false
            }
        }
    }
}
