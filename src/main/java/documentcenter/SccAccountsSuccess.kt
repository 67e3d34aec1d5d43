package documentcenter

import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse
import xf.AccountDataHolder

/** The secured card accounts: kept for the session's pages, then the page's part is ready. */
class SccAccountsSuccess(private val callback: SccAccountsCallback) : (SecuredCreditCardResponse) -> Unit {
    override fun invoke(response: SecuredCreditCardResponse) {
        AccountDataHolder.cacheSecuredCreditCardResponse(response)
        callback.onLoaded()
    }
}
