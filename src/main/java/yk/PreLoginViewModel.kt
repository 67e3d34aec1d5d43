package yk

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.appversion.data.AppVersionResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The splash screen's state: the server's answer to the app-version check ([loginState], which
 * decides whether the user may go on to log in) and whether a campaign is to be shown
 * ([campaignState]). [retries] is how many times a check that failed on the network is repeated.
 */
class PreLoginViewModel(val retries: Int) : ViewModel() {

    val loginState = MutableLiveData<AppVersionResponse>()
    val campaignState = MutableLiveData<Boolean>()

    /** Runs the screen's actions in this view model's scope. */
    val actionExecutor = ActionExecutor(viewModelScope)

    /** "1.72.0" → [1, 72, 0]; at most three parts, null for a blank text. */
    fun parseVersion(version: String?): List<String>? =
        version?.trim()?.takeIf { it.isNotEmpty() }?.split('.')?.take(3)

    class ActionExecutor(private val scope: CoroutineScope) {
        fun execute(action: Action) {
            scope.launch { action.run() }
        }
    }

    /** One piece of work of a screen, run off the main thread where it waits. */
    interface Action {
        suspend fun run()
    }
}
