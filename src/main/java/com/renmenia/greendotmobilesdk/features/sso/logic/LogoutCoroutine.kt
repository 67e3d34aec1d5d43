/*
 * Suspends while the view model's pre-login logout use case logs out, and returns nothing.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

internal class LogoutCoroutine(val viewModel: SsoViewModel) {
    suspend fun run() {
        viewModel.preLoginLogoutUseCase.logout()
    }
}
