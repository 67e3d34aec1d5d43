package documentcenter

import com.aldania.networkcorelib.gateway.GatewayResponse

/** The tax forms could not be read: the page goes on without them. */
class TaxFormsFailure(private val callback: TaxFormsCallback) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        callback.onLoaded()
    }
}
