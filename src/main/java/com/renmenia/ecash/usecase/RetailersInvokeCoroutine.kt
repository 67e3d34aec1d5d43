/*
 * Fetches ecash partners for an optional searchQuery and region, and retries once with no filters
 * when a filtered call returns no partners. Each partner is then mapped into a RetailerItemModel
 * with a placeholder logo and a formatted fee.
 */
package com.renmenia.ecash.usecase

import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.banktransfer.logic.formatAmount
import com.renmenia.ecash.presentation.retaillist.RetailerItemModel
import com.renmenia.ecash.utils.retailerIcons
import com.renmenia.greendotmobilesdk.ResourceIds
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import java.util.Locale

internal class RetailersInvokeCoroutine(
    private val useCase: GetECashRetailersUseCase,
    private val searchQuery: String?,
    private val region: String?,
) {
    suspend operator fun invoke(): ApiResult<List<RetailerItemModel>> {
        // A page size of 50 is sent only when both filters are present; with one or none, size is
        // null.
        val size =
            if (searchQuery != null && region != null) "50" else null
        val result = useCase.eCashRepository.redeemEcash(searchQuery, region, size)
        // The Failure is rebuilt with the same error so it fits this function's return type.
        if (result is ApiResult.Failure) return ApiResult.Failure(result.error)
        result as ApiResult.Success

        val data = result.value.partners
        // A filtered search without results falls back to the unfiltered list
        if ((searchQuery != null || region != null) && (data.isNullOrEmpty())) return withContext(
            useCase.dispatcher
        ) {
            // The retry passes both filters as null, so its own fallback check is false and the
            // recursion stops after one level.
            RetailersInvokeCoroutine(
                useCase = useCase,
                searchQuery = null,
                region = null
            )()
        }
        // Null partners give an empty list. Missing strings become empty, isWalmart ignores case,
        // and a retailerCode absent from retailerIcons uses the default logo.
        val list = data?.map {
            // A faceFee that is null, empty, or empty after cleanAmount gives a zero fee.
            // Otherwise the cleaned text is parsed. Either way it is formatted for Locale.US with
            // a currency symbol and two decimals.
            val faceFee = it.faceFee
            RetailerItemModel(
                partnerId = it.partnerId ?: "",
                retailerName = it.retailerName ?: "",
                isWalmart = "walmart".equals(it.retailerCode, true),
                logoPlaceHolder = retailerIcons[it.retailerCode ?: ""]
                    ?: ResourceIds.defaultRetailerLogo,
                logoUrl = it.retailerLogoUrl ?: "",
                fee = (if (faceFee.isNullOrEmpty() || faceFee.cleanAmount()
                            .isEmpty()
                    ) BigDecimal(0.0) else BigDecimal(faceFee.cleanAmount()))
                    .formatAmount(locale = Locale.US, currencySymbol = true, fractionDigits = 2)
            )
        } ?: emptyList()
        return ApiResult.Success(list)
    }
}
