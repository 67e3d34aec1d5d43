package common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Runs a view model's load in its scope: [onLoaded] gets the answer; a failed load publishes null to [result]. */
object ScopeLauncher {
    fun <T, R> launch(viewModel: ViewModel, result: MutableLiveData<T?>, load: suspend () -> R, onLoaded: (R) -> Unit) {
        viewModel.viewModelScope.launch {
            val answer = try {
                load()
            } catch (e: Exception) {
                result.postValue(null)
                return@launch
            }
            onLoaded(answer)
        }
    }
}
