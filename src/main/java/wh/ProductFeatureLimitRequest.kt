package wh

import androidx.lifecycle.MutableLiveData
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTOut
import com.aldania.networkcorelib.connections.productfeaturelimit.data.IFTTopUp
import com.aldania.networkcorelib.connections.productfeaturelimit.data.ProductFeatureLimitsResponse
import com.aldania.networkcorelib.gateway.GatewayResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * One load of the account's transfer limits: [execute] runs the call; [loading] is true while it
 * runs, [data] gets the limits for money in from and out to a debit card (the first of each list),
 * [error] a refused answer.
 */
class ProductFeatureLimitRequest {
    class TransferLimits(val iftTopUp: IFTTopUp?, val iftOut: IFTOut?)

    val data = MutableLiveData<TransferLimits?>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<GatewayResponse?>()

    fun execute(call: suspend () -> ProductFeatureLimitsResponse) {
        loading.value = true
        scope.launch {
            val response = call()
            if (response.isResponseSuccessful) {
                val limits = response.limits
                data.value = TransferLimits(limits?.iFTTopUp?.firstOrNull(), limits?.iFTOut?.firstOrNull())
            } else {
                error.value = response
            }
            loading.value = false
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }
}
