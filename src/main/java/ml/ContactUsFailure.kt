package ml

import com.aldania.networkcorelib.gateway.APICallStatus
import qf.FailStep

/** The contact us page's load failed: the page keeps its help links hidden. */
class ContactUsFailure(private val viewModel: ContactUsViewModel) : FailStep {
    override fun onFailed(error: Exception) {
        viewModel.apiStatus.value = APICallStatus(false)
    }
}
