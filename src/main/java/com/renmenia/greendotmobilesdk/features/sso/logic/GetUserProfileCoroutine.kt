/*
 * Refreshes account data by invoking the view model's update use case and returning its result.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

internal class GetUserProfileCoroutine(val viewModel: SsoViewModel) {
    suspend fun run() = viewModel.updateDataUseCase.invoke()
}
