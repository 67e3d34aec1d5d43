/*
 * Runs the FAQ view model's faqCategoriesUseCase and returns its result unchanged.
 */
package com.renmenia.help.logic

class LoadFaqCategoriesCoroutine(private val viewModel: FaqViewModel) {
    suspend fun invoke() = viewModel.faqCategoriesUseCase.invoke()
}
