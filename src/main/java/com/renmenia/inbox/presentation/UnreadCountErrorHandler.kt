/*
 * On any failure, posts the stored id to the view model's markReadSuccessLiveData and ignores the
 * throwable itself.
 */
package com.renmenia.inbox.presentation

internal class UnreadCountErrorHandler(
    private val viewModel: InboxViewModel,
    private val categoryId: Int,
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.markReadSuccessLiveData.postValue(categoryId)
    }
}
