/*
 * Exposes vault gateway operations as suspend functions that listing, terms, add, edit, delete,
 * goal, identity and transfer calls go through. Each method builds its service call with a fresh
 * getGatewayHeader() and hands it to the inherited fetch, along with the class that the reply is
 * read into. The class keeps no state of its own, so the calls can be made in any order.
 * getService, getGatewayHeader and fetch all come from GatewayConnection.
 */
package com.aldania.networkcorelib.connections.vault

import com.aldania.networkcorelib.connections.account.data.TermsResponse
import com.aldania.networkcorelib.connections.vault.data.AddVaultRequest
import com.aldania.networkcorelib.connections.vault.data.AddVaultResponse
import com.aldania.networkcorelib.connections.vault.data.EditVaultRequest
import com.aldania.networkcorelib.connections.vault.data.GoalRequest
import com.aldania.networkcorelib.connections.vault.data.VaultResponse
import com.aldania.networkcorelib.connections.vault.data.VaultTransferRequest
import com.aldania.networkcorelib.connections.vault.data.VaultTransferResponse
import com.aldania.networkcorelib.connections.vault.data.VerifyIdentityRequest
import com.aldania.networkcorelib.connections.vault.data.VerifyIdentityResponse
import com.aldania.networkcorelib.gateway.GatewayConnection
import com.aldania.networkcorelib.gateway.GatewayResponse

class VaultConnection : GatewayConnection() {
    suspend fun getVaults(): VaultResponse {
        return fetch(getService().getVaults(header = getGatewayHeader()),VaultResponse::class.java)
    }

    /**
     * The terms call is keyed by the account identifier passed in, and it returns the account
     * package's TermsResponse type.
     */
    suspend fun getVaultTerms(accountID:String): TermsResponse {
        return fetch(
            getService().getTerms(accountIdentifier = accountID, headers = getGatewayHeader()),
            TermsResponse::class.java
        )
    }

    suspend fun addVault(request:AddVaultRequest): AddVaultResponse{
        return fetch(getService().addVaults(header = getGatewayHeader(), body = request), AddVaultResponse::class.java)
    }

    /**
     * The identifier goes in as its own argument, apart from the body, and the reply is read as a
     * plain GatewayResponse with no vault-specific fields.
     */
    suspend fun editVault(
        vaultIdentifier: String, editVaultRequest: EditVaultRequest
    ): GatewayResponse {
        return fetch(
            getService().editVault(
                body = editVaultRequest,
                header = getGatewayHeader(),
                vaultIdentifier = vaultIdentifier
            ), GatewayResponse::class.java
        )
    }

    /**
     * Only the identifier and the header are sent; no body is built for a delete.
     */
    suspend fun deleteVault(vaultIdentifier: String): GatewayResponse {
        return fetch(
            getService().deleteVault(
                header = getGatewayHeader(),
                vaultIdentifier = vaultIdentifier
            ), GatewayResponse::class.java
        )
    }

    /**
     * The target vault is named by GoalRequest.vaultid inside the body, not by a separate
     * identifier argument.
     */
    suspend fun goalUpdate(request: GoalRequest): GatewayResponse {
        return fetch(getService().goalEdit(
            body = request, header = getGatewayHeader()), GatewayResponse::class.java)
    }

    /**
     * Callers pass just the raw id string, and it is wrapped here into a VerifyIdentityRequest
     * body as its idnumber.
     */
    suspend fun verifyIdentity(id: String): VerifyIdentityResponse {
        val request = VerifyIdentityRequest(idnumber = id)
        return fetch(getService().validateIdentity(
            body = request, header = getGatewayHeader()), VerifyIdentityResponse::class.java)
    }

    /**
     * The body is the vault.data VaultTransferRequest, sent to the service's
     * processMultiVaultTransfer call.
     */
    suspend fun vaultTransfer(request: VaultTransferRequest): VaultTransferResponse {
        return fetch(getService().processMultiVaultTransfer(
            body = request, header = getGatewayHeader()), VaultTransferResponse::class.java)
    }
}
