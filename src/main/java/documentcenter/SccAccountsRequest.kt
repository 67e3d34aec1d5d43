/*
 * Each execute call creates a new connection and fetches the customer's secured card account info
 * from the gateway.
 */
package documentcenter

import base.ApiRequest
import com.aldania.networkcorelib.connections.scc.SecuredCreditCardConnection
import com.aldania.networkcorelib.connections.scc.data.SecuredCreditCardResponse

/** The customer's secured card accounts. */
class SccAccountsRequest : ApiRequest<SecuredCreditCardResponse> {
    override suspend fun execute(): SecuredCreditCardResponse = SecuredCreditCardConnection().getSecuredCreditCardAccountInfo()
}
