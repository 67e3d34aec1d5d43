/*
 * Holds the repository and dispatcher that holiday loads use, plus a one-shot event that carries
 * the year whose holidays are now in the shared cache.
 */
package com.renmenia.billpay.presentation.payment.dialog

import com.renmenia.commonapi.domain.repository.BillPayRepository
import com.renmenia.core.presentation.BaseViewModel
import com.renmenia.core.utils.SingleLiveEvent
import kotlinx.coroutines.CoroutineDispatcher

class BillPayCalendarViewModel(
    val billPayRepository: BillPayRepository,
    val dispatcher: CoroutineDispatcher,
) : BaseViewModel() {

    internal val holidayYears = SingleLiveEvent<Int>()
    internal val holidayYearsLive = holidayYears
}
