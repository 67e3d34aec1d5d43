/*
 * Runs the view model's contact-us use case and returns its untyped result.
 */
package com.renmenia.greendotmobilesdk.features.dashboard.logic

class ContactUsDataLoader(
    private val viewModel: DashboardViewModel
) {

    suspend operator fun invoke(): Any? {
        return viewModel.contactUsUseCase()
    }
}
