/*
 * Ends an SSO session through LogoutUseCase, always as a confirmed server logout, and discards the
 * returned result.
 */
package com.renmenia.greendotmobilesdk.features.sso.logic

import com.renmenia.greendotmobilesdk.features.signin.logic.usecase.LogoutUseCase

class SsoLogoutUseCase(
    private val logoutUseCase: LogoutUseCase,
) {
    suspend fun logout() {
        logoutUseCase(
            callLogoutApi = true,
            isAutomatic = false
        )
    }
}
