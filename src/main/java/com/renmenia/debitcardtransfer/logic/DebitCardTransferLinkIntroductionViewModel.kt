/*
 * Fetches the debit card transfer fee info through the use case and reports it through callbacks:
 * a title and amount on success, or an error text on failure.
 */
package com.renmenia.debitcardtransfer.logic

import com.renmenia.core.data.Money
import com.renmenia.core.data.remote.ApiResult
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.debitcardtransfer.usecase.GetDebitCardTransferFeeInfoUseCase
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.theme.ApplicationProvider

class DebitCardTransferLinkIntroductionViewModel(
    private val getDebitCardTransferFeeInfoUseCase: GetDebitCardTransferFeeInfoUseCase,
) : BaseViewModel() {

    suspend fun getDebitCardTransferFeeInfo(
        onSuccess: (title: String, feeInfo: Money) -> Unit,
        onError: (String) -> Unit,
    ) {
        // A success with a null value or null parts falls back to an empty title and Money(0). A
        // failure sends the fee_info_error string, or empty text when getApplication() returns
        // null.
        when (val result = getDebitCardTransferFeeInfoUseCase()) {
            is ApiResult.Success -> onSuccess(
                result.value?.first ?: "",
                result.value?.second ?: Money(0)
            )

            is ApiResult.Failure -> onError(
                ApplicationProvider.getApplication()?.getString(StringRes.fee_info_error, *arrayOf<Any>()) ?: ""
            )
        }
    }
}
