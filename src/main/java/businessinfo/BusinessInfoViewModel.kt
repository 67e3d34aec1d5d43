package businessinfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.aldania.networkcorelib.connections.businessinfo.data.BusinessInfoResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The business info page: [featuresState] the business's details as the gateway last answered (a refusal too). */
class BusinessInfoViewModel : ViewModel() {
    val featuresState = MutableLiveData<BusinessInfoResponse>()

    /** Runs the page's loads while the model lives. */
    val pageState = PageState(viewModelScope)

    class PageState(private val scope: CoroutineScope) {
        fun bind(loader: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = loader)
    }
}
