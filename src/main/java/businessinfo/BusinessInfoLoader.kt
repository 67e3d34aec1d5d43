package businessinfo

import com.aldania.networkcorelib.connections.businessinfo.data.BusinessInfoResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import kotlinx.coroutines.CoroutineScope

/** Asks the gateway for the business on the customer's account and hands the answer to [viewModel]. */
class BusinessInfoLoader(
    private val viewModel: BusinessInfoViewModel,
    private val connection: GatewayConnection?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val gateway = connection ?: object : GatewayConnection() {}
        viewModel.featuresState.value =
            gateway.fetch(gateway.getService().getBusinessInfo(gateway.getGatewayHeader()), BusinessInfoResponse::class.java)
    }
}
