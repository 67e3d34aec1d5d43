/*
 * Loads one year's holidays through the view model's repository, running the call on the view
 * model's dispatcher rather than the caller's context.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.commonapi.domain.model.billpay.BillPayHolidaysResponse
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.withContext

internal class HolidayFetchCoroutine(private val viewModel: BillPayCalendarViewModel, private val year: Int) {

    suspend fun fetch(): ApiResult<BillPayHolidaysResponse> {
        return withContext(viewModel.dispatcher) {
            viewModel.billPayRepository.getBillPayer(year)
        }
    }
}
