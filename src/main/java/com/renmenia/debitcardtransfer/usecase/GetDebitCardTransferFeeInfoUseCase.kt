/*
 * Fetches the IftIn transfer fee and reduces it to a percentage string plus a minimum fee amount.
 * Only the first fee entry is read. A missing or empty fee list yields Success holding null
 * instead of a Failure. A repository Failure is rewrapped with the same error.
 */
package com.renmenia.debitcardtransfer.usecase

import com.renmenia.commonapi.domain.model.transfer.request.TransactionCode
import com.renmenia.commonapi.domain.repository.TransferRepository
import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.extentions.toPercentageString

class GetDebitCardTransferFeeInfoUseCase(
    private val transferRepository: TransferRepository,
) {

    suspend operator fun invoke(): ApiResult<Pair<String?, Money?>?> {
        return when (val result = transferRepository.getTransferFee(TransactionCode.IftIn)) {
            is ApiResult.Success -> {
                val feeInfo = result.value
                val fee = feeInfo.fees?.firstOrNull()
                val transferDebitCardFee = fee?.let {
                    // If feePercentage is null, the first element of the pair stays null.
                    val feePercentage = it.feePercentage?.toPercentageString()
                    // The minimum fee is never reported below 1
                    val minFeeAmount = Money(it.minFeeAmount).let { money ->
                        val floor = Money(1)
                        // For example, a reported minimum of 0.5 or exactly 1 becomes Money(1),
                        // while 2.5 is kept as is.
                        if (money.amount <= floor.amount) floor else money
                    }
                    Pair(feePercentage, minFeeAmount)
                }
                ApiResult.Success(transferDebitCardFee)
            }

            is ApiResult.Failure -> ApiResult.Failure(result.error)
        }
    }
}
