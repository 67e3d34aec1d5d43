package achflow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.achpull.AchPullConnection
import com.aldania.networkcorelib.connections.achpull.data.AchTransferResponse
import com.aldania.networkcorelib.connections.achpull.datav2.request.AchTransferRequestV2
import com.aldania.networkcorelib.gateway.APICallStatus

/**
 * A transfer with a linked bank: [submitTransfer] sends it; its answer waits in [transfer] (made, or
 * a re-authorisation of the bank asked for with [AchTransferResponse.publictoken]) or [error] until
 * the page [take]s it; [transferResult] hears each answer.
 */
class AchTransferViewModel : ViewModel() {
    val transferResult = MutableLiveData<APICallStatus>()
    var request: AchTransferRequestV2? = null
        private set
    var transfer: AchTransferResponse? = null
        private set
    var error: AchTransferResponse? = null
        private set

    suspend fun submitTransfer(request: AchTransferRequestV2): AchTransferResponse {
        this.request = request
        return AchPullConnection().achTransfer(request)
    }

    fun onTransferSuccess(response: AchTransferResponse) {
        transfer = response
        error = null
    }

    fun onTransferError(response: AchTransferResponse) {
        error = response
        transfer = null
    }

    /** The answer not yet shown (the made transfer first), once. */
    fun take(): AchTransferResponse? {
        val answer = transfer ?: error
        transfer = null
        error = null
        return answer
    }
}
