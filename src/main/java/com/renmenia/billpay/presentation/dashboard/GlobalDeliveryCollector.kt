/*
 * Fetches payees from the view model's repository on the view model's dispatcher.
 */
package com.renmenia.billpay.presentation.dashboard

import kotlinx.coroutines.withContext

internal class GlobalDeliveryCollector(private val viewModel: BillPayDashboardViewModel) {
    suspend fun collect() =
        withContext(viewModel.dispatcher) {
            viewModel.billPayRepository.getPayees()
        }
}
