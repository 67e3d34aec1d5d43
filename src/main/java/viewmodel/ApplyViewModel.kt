package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.aldania.networkcorelib.connections.cbl.CBLConnection
import com.aldania.networkcorelib.connections.cbl.data.request.CBLCheckATPRequest
import com.aldania.networkcorelib.connections.cbl.data.response.CBLCheckATPResponse
import com.aldania.networkcorelib.gateway.APICallStatus
import com.aldania.networkcorelib.gateway.GatewayResponse
import com.renmenia.creditbuilderloan.model.CBLApplyInfo

/**
 * The application page's check of what the customer can afford each month ([checkAtp], the
 * gateway's atpcheck on the income and expenses given): its outcome ([atpResult]), the application
 * it makes ([applyInfo], with the most the customer can pay a month) or the refusal ([error]).
 */
class ApplyViewModel : ViewModel() {
    val atpResult = MutableLiveData<APICallStatus>()
    var applyInfo: CBLApplyInfo? = null
    var error: GatewayResponse? = null
    private var request: CBLCheckATPRequest? = null

    suspend fun checkAtp(request: CBLCheckATPRequest): CBLCheckATPResponse {
        this.request = request
        return CBLConnection().getCBLCheckATP(request)
    }

    fun onCheckSuccess(): (CBLCheckATPResponse) -> Unit = { response ->
        request?.let {
            applyInfo = CBLApplyInfo(it.income, it.incomeFrequency, it.expense, response.maxmonthlypaymentamount)
        }
    }

    fun onCheckError(): (GatewayResponse) -> Unit = { response -> error = response }
}
