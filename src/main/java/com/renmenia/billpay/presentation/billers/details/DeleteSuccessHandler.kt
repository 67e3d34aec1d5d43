/*
 * Records a successful delete: it sets the shared event's result to success, clears its code, and
 * tracks it.
 */
package com.renmenia.billpay.presentation.billers.details

internal class DeleteSuccessHandler(private val viewModel: BillerDetailsViewModel) : (kotlin.Unit) -> kotlin.Unit {
    override fun invoke(unit: kotlin.Unit) {
        val das = viewModel.deleteBillerEvent
        das.results = "success"
        das.code = ""
        viewModel.trackEvent(das)
    }
}
