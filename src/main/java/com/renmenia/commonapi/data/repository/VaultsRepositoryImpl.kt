/*
 * Implements VaultRepository by forwarding each vault operation to VaultApi. Every method switches
 * to the injected dispatcher with withContext and runs its API call inside requestApiCall, so
 * callers get an ApiResult. CommonApiConfig.countryCode is read on each call, so a changed value
 * applies to the next request. The methods share no state and need no call order.
 */
package com.renmenia.commonapi.data.repository

import com.renmenia.commonapi.CommonApiConfig
import com.renmenia.commonapi.data.remote.TransferApi
import com.renmenia.commonapi.data.remote.VaultApi
import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.EditVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest
import com.renmenia.commonapi.domain.model.vault.response.AddVaultResponse
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.data.remote.requestApiCall
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class VaultsRepositoryImpl(
    private val api: VaultApi,
    private val transfersAPI: TransferApi,
    private val dispatcher: CoroutineDispatcher
): VaultRepository {

    /**
     * The caller suspends until the call completes on dispatcher, then resumes in its own context
     * with the result.
     */
    override suspend fun getVaultItems(): ApiResult<VaultsResponse> = withContext(dispatcher) {
        requestApiCall { api.getVaults(CommonApiConfig.countryCode) }
    }

    override suspend fun deleteVaultItem(vaultId: String): ApiResult<Unit> = withContext(dispatcher) {
        requestApiCall { api.deleteVault(CommonApiConfig.countryCode, vaultId) }
    }

    override suspend fun updateVaultItem(
        vaultId: String,
        request: EditVaultRequest
    ): ApiResult<Unit>  = withContext(dispatcher) {
        requestApiCall { api.updateVault(CommonApiConfig.countryCode, vaultId, request) }
    }

    /**
     * Among the writes, only create returns a body, AddVaultResponse; delete and both updates
     * yield ApiResult<Unit>.
     */
    override suspend fun createVaultItem(request: AddVaultRequest): ApiResult<AddVaultResponse>  = withContext(dispatcher) {
        requestApiCall { api.createVault(CommonApiConfig.countryCode, request) }
    }

    /**
     * Takes no vaultId, unlike updateVaultItem; only the country code and request are sent.
     */
    override suspend fun updateVaultSettings(request: UpdateVaultGoalRequest): ApiResult<Unit>  = withContext(dispatcher) {
        requestApiCall { api.updateGoal(CommonApiConfig.countryCode, request) }
    }
}
