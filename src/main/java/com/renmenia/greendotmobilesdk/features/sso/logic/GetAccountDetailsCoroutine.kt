/*
 * Runs the view model's account-details use case as a suspend call and returns its result as is.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

internal class GetAccountDetailsCoroutine(val viewModel: SsoViewModel) {
    suspend fun run() = viewModel.getAccountDetailsUseCase()
}
