/*
 * Coordinates vault operations and transfers between vaults over the vault and transfer
 * repositories, and keeps one successful vault list in memory. getVaults fills the cache. Every
 * successful create, goal update, edit, delete or transfer clears it through invalidCache, which
 * also emits on invalidations so observers can reload. updateVaultGoal and editVault refetch right
 * after clearing, so the cache is filled again before they return. Failed results go back to the
 * caller untouched and leave the cache as it was.
 */
package com.renmenia.vault.domain.usecase

import com.renmenia.commonapi.domain.model.transfer.request.CurrencyCode
import com.renmenia.commonapi.domain.model.transfer.request.FundingSourceType
import com.renmenia.commonapi.domain.model.transfer.request.TransferAction
import com.renmenia.commonapi.domain.model.transfer.request.TransferEndpoint
import com.renmenia.commonapi.domain.model.transfer.request.TransferRequest
import com.renmenia.commonapi.domain.model.transfer.request.TransferRoute
import com.renmenia.commonapi.domain.model.vault.request.AddVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.EditVaultRequest
import com.renmenia.commonapi.domain.model.vault.request.UpdateVaultGoalRequest
import com.renmenia.commonapi.domain.model.vault.response.AddVaultResponse
import com.renmenia.commonapi.domain.model.vault.response.VaultsResponse
import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.commonapi.domain.repository.VaultRepository
import com.renmenia.core.data.local.SharedPrefsStore
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.inappreview.AppReviewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import java.math.BigDecimal

public class VaultUseCase(
    private val transferRepository: TransferRepository,
    private val vaultsRepository: VaultRepository,
    private val inAppReviewManager: AppReviewManager,
    private val sharedStorage: SharedPrefsStore,
)
{
    /**
     * Holds only a Success result. Null means the next getVaults call goes to the repository.
     */
    private var vaultsCache: ApiResult<VaultsResponse>? = null
    /**
     * No replay is configured, so an invalidation emitted while no collector is active is lost.
     * Collectors only see invalidations raised after they subscribe.
     */
    val invalidations: MutableSharedFlow<Unit> = MutableSharedFlow()
    /**
     * SupervisorJob stops one failed emission from cancelling the scope for later ones. Nothing in
     * this class cancels the scope.
     */
    val scope: CoroutineScope = CoroutineScope(context = SupervisorJob())

    public suspend fun getVaults(): ApiResult<VaultsResponse>
    {
        // проверяем наличие закэшированных данных
        vaultsCache?.let { return it }
        // On a cache miss the repository is called. A Success is stored and returned, while an
        // error is returned without caching, so the next call tries again.
        return vaultsRepository.getVaultItems()
            .also { responseResult ->
                when (responseResult)
                {
                    // данные получены, закэшировали
                    is ApiResult.Success -> vaultsCache = responseResult
                    // ошибка
                    else                 ->
                    {}
                }
            }
    }

    /**
     * Only the cache is cleared here; the new list is fetched on the next getVaults call.
     */
    public suspend fun addVault(vaultRequest: AddVaultRequest): ApiResult<AddVaultResponse> = vaultsRepository.createVaultItem(
        vaultRequest,
    ).also { responseResult ->
        when (responseResult)
        {
            // данные получены, сбрасываем кэш
            is ApiResult.Success -> invalidCache()
            // ошибка
            else                 ->
            {}
        }
    }

    public suspend fun updateVaultGoal(updateVaultGoalRequest: UpdateVaultGoalRequest): ApiResult<Unit> = vaultsRepository.updateVaultSettings(
        updateVaultGoalRequest,
    ).also { responseResult ->
        when (responseResult)
        {
            // данные получены, сбрасываем кэш и загружаем заново
            is ApiResult.Success ->
            {
                invalidCache()
                // The refetch result is discarded because the call is made only to refill
                // vaultsCache. If the refetch fails, the cache stays empty, but this method still
                // returns the update's Success.
                getVaults()
            }
            // ошибка
            else                 ->
            {}
        }
    }

    public suspend fun editVault(id: String, requestBody: EditVaultRequest): ApiResult<Unit> = vaultsRepository.updateVaultItem(
        id,
        requestBody,
    ).also { responseResult ->
        when (responseResult)
        {
            // данные получены, сбрасываем кэш и загружаем заново
            is ApiResult.Success ->
            {
                invalidCache()
                // Same refetch as in updateVaultGoal, so the edited list is cached before this
                // method returns.
                getVaults()
            }
            // ошибка
            else                 ->
            {}
        }
    }

    /**
     * The amount goes into the route unchanged; its scale and sign are not checked here.
     */
    public suspend fun transfer(sourceId: String, targetId: String, amount: BigDecimal): ApiResult<*> {
        // Source and target are both the purse account in USD; they differ only
        // by category id.
        val source: TransferEndpoint = TransferEndpoint(
            transferEndPointType = FundingSourceType.PURSE.id,
            identifier = sourceId,
            currency = CurrencyCode.USD.id,
        )
        val target: TransferEndpoint = TransferEndpoint(
            transferEndPointType = FundingSourceType.PURSE.id,
            identifier = targetId,
            currency = CurrencyCode.USD.id,
        )
        val transferRoute: TransferRoute = TransferRoute(
            transactionAmount = amount,
            sourceTransferEndPoint = source,
            targetTransferEndPoint = target,
        )
        // Falls back to an empty initiator when no account identifier is stored or the stored
        // value is not a String.
        val accountIdentifier: String = sharedStorage.read(
            String::class,
            "account_identifier",
            "",
        ) as? String ?: ""

        // The request asks for execution through TransferAction.EXECUTE, with the stored account
        // as initiator.
        val transferRequest: TransferRequest = TransferRequest(
            transferType = FundingSourceType.PURSE.id,
            transferAuthorizationType = TransferAction.EXECUTE.id,
            initiator = accountIdentifier,
            transferRoute = transferRoute,
        )

        var refreshVaults: Boolean = false
        return transferRepository.submitTransfer(
            transferRequest,
        ).also { responseResult ->
            when (responseResult)
            {
                // данные получены, сбрасываем кэш
                is ApiResult.Success ->
                {
                    // Only successful transfers increase the VAULT in-app review count, and the
                    // count goes up before the cache is cleared.
                    inAppReviewManager.incrementCount(
                        type = AppReviewManager.AppReviewType.VAULT,
                    )
                    invalidCache()
                    if (refreshVaults)
                    {
                        getVaults()
                    }
                }
                // ошибка
                else                 ->
                {}
            }
        }
    }

    /**
     * Clears the cache on success without refetching, as addVault does.
     */
    public suspend fun deleteVault(id: String): ApiResult<Unit> = vaultsRepository.deleteVaultItem(
        id,
    ).also { responseResult ->
        when (responseResult)
        {
            // данные получены, сбрасываем кэш
            is ApiResult.Success ->
            {
                invalidCache()
            }
            // ошибка
            else                 ->
            {}
        }
    }

    //функция для принудительного обновления кеша
    private fun invalidCache()
    {
        vaultsCache = null
        // Emitting in a separate coroutine means the caller does not wait for collectors to
        // receive the signal, so the cache reset takes effect immediately.
        scope.launch {
            invalidations.emit(value = Unit)
        }
    }
}
