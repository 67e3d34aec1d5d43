package qf

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** A view model's load: [run] fetches what the page shows and keeps it. */
fun interface LoadStep {
    suspend fun run()
}

/** What a view model does when its load failed ([error]: why). */
fun interface FailStep {
    fun onFailed(error: Exception)
}

/**
 * Runs [onLoading] in the view model's scope; when it fails, [onFailed] hears why ([loadingState]:
 * how the calling page shows the wait; its own views follow the view model).
 */
fun ViewModel.load(onLoading: LoadStep, onFailed: FailStep, loadingState: LoadingState = LoadingState.NONE) {
    viewModelScope.launch {
        try {
            onLoading.run()
        } catch (e: Exception) {
            onFailed.onFailed(e)
        }
    }
}
