/*
 * Each execute call creates a new account connection and fetches the tax forms for the id fixed
 * when the request was built.
 */
package documentcenter

import base.ApiRequest
import com.aldania.networkcorelib.connections.account.AccountConnection
import com.aldania.networkcorelib.connections.account.data.TaxFormsResponse

/** The customer's tax forms of the type [taxDocumentTypeId]. */
class TaxFormsRequest(private val taxDocumentTypeId: Int) : ApiRequest<TaxFormsResponse> {
    override suspend fun execute(): TaxFormsResponse = AccountConnection().getTaxForms(taxDocumentTypeId)
}
