/*
 * Loads holiday calendars for a given month and its two neighbours, stores them in the shared
 * calendar cache by month number, and returns every cached holiday as one list. The work runs on
 * the view model's dispatcher and reports results as ApiResult instead of throwing.
 */
package com.renmenia.billpay.presentation.payment

import com.renmenia.billpay.CalendarCache as BillPayDeliveryConfig
import com.renmenia.commonui.components.calendar.Holiday
import com.renmenia.core.data.remote.ApiException
import com.renmenia.core.data.remote.ApiResult
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class FetchHolidaysCoroutine(
    private val viewModel: MakeAndEditPaymentViewModel,
    private val startMonthForTry: Int
) {
    suspend operator fun invoke(): ApiResult<List<Holiday>> {
        return withContext(viewModel.dispatcher) {
            try {
                // Each async block is awaited right away, so the three repository calls run one
                // after another, not in parallel; any result that is not ApiResult.Success becomes
                // null.
                val currentHoliday = async {
                    (viewModel.billPayRepository.getBillPayer(startMonthForTry) as? ApiResult.Success)?.data
                }.await()
                val nextHoliday = async {
                    (viewModel.billPayRepository.getBillPayer(startMonthForTry.inc()) as? ApiResult.Success)?.data
                }.await()
                val prevHoliday = async {
                    (viewModel.billPayRepository.getBillPayer(startMonthForTry.dec()) as? ApiResult.Success)?.data
                }.await()
                when {
                    // Fails only when neither the current nor the next month could be loaded
                    currentHoliday != null || nextHoliday != null -> {
                        val prevData = arrayListOf<Holiday>()
                        prevHoliday?.holidayCalendar?.forEach { prevData.add(Holiday(it.date, it.name)) }
                        // With startMonthForTry of 5 the keys 4, 5 and 6 are written; a month that
                        // failed still gets an empty list, which replaces anything cached for it
                        // earlier.
                        BillPayDeliveryConfig.daysCache[startMonthForTry - 1] = prevData
                        val currentData = arrayListOf<Holiday>()
                        currentHoliday?.holidayCalendar?.forEach { currentData.add(Holiday(it.date, it.name)) }
                        BillPayDeliveryConfig.daysCache[startMonthForTry] = currentData
                        val nextData = arrayListOf<Holiday>()
                        nextHoliday?.holidayCalendar?.forEach { nextData.add(Holiday(it.date, it.name)) }
                        BillPayDeliveryConfig.daysCache[startMonthForTry + 1] = nextData
                        // The result holds the values of the whole cache, so months stored by
                        // earlier calls are included, in the map's iteration order.
                        return@withContext ApiResult.Success(BillPayDeliveryConfig.daysCache.values.flatten())
                    }
                }
                // Reached when both the current and the next month failed, even if the previous
                // month loaded; nothing is written to the cache.
                return@withContext ApiResult.Failure(ApiException("getHoliday -> all API failed"))
            } catch (e: ApiException) {
                // Only ApiException is turned into a Failure; other exceptions still propagate to
                // the caller.
                return@withContext ApiResult.Failure(e)
            }
        }
    }
}
