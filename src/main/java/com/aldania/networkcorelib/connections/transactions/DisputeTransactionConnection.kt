package com.aldania.networkcorelib.connections.transactions

import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.transactions.data.DisputeTransactionCompanyContactResponse
import com.aldania.networkcorelib.gateway.GatewayConnection

/**
 * Both calls build the service request with the gateway header and await it through fetch.
 */
class DisputeTransactionConnection : GatewayConnection() {
    suspend fun getCompanyContactData(): DisputeTransactionCompanyContactResponse {
        return fetch(service.getCompanyContactData(getGatewayHeader()))
    }

    /**
     * accountID is sent to the service as accountIdentifier; a null value is sent as an empty one.
     */
    suspend fun getTerms(accountID:String?): TermsResponse {
        return fetch(service.getTerms(accountIdentifier = accountID.orEmpty(), headers = getGatewayHeader()))
    }
}
