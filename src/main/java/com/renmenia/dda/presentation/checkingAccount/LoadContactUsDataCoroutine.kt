/*
 * Calls the view model's contact-us use case and returns its result.
 */
package com.renmenia.dda.presentation.checkingAccount

class LoadContactUsDataCoroutine(
    private val viewModel: CheckingAccountViewModel
) {


    suspend operator fun invoke() = viewModel.contactUsUseCase()
}
