package wj

import androidx.lifecycle.MutableLiveData
import api.ApiCallHelper
import com.aldania.baseuilib.basecomponent.LoadingState
import com.aldania.networkcorelib.connections.faq.FAQConnection
import com.aldania.networkcorelib.connections.faq.data.HelpCenterResponse
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * The help landing page's data: the help center (top questions, links, guides, search address)
 * from the gateway, loaded when the model is made. [helpCenterResponse] gets the answer before
 * [apiCallStatus] tells whether the call succeeded.
 */
class HelpViewModel(private val connection: FAQConnection = FAQConnection()) : ApiCallHelper() {
    /** One load's result: [data] the help center, null when the call failed. */
    class HelpCenterResult(val data: HelpCenterResponse?)

    val helpCenterResponse = MutableLiveData<HelpCenterResult>()
    val apiCallStatus = MutableLiveData<APICallStatus>()

    init {
        loadHelpCenter()
    }

    fun loadHelpCenter() {
        send(apiCallStatus, { connection.getHelpCenterInfo() },
            { helpCenterResponse.value = HelpCenterResult(lastResponse as? HelpCenterResponse) },
            { helpCenterResponse.value = HelpCenterResult(null) },
            LoadingState.NONE)
    }
}
