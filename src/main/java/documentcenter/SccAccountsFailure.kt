package documentcenter

import com.aldania.networkcorelib.gateway.GatewayResponse

/** The secured card accounts could not be read: the page goes on without the secured card's part. */
class SccAccountsFailure(private val callback: SccAccountsCallback) : (GatewayResponse) -> Unit {
    override fun invoke(response: GatewayResponse) {
        callback.onLoaded()
    }
}
