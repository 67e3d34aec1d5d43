/*
 * Suspends while the view model's account data update use case runs.
 */
package com.renmenia.webflow.presentation

class SaveTokenCoroutine(private val viewModel: WebFlowViewModel) {
    suspend operator fun invoke() = viewModel.updateDataUseCase.invoke()
}
