/*
 * Runs AuthRepository calls on the injected dispatcher: getTrustedDevices passes the deviceId to
 * verifyPassword, and deleteTrustedDevice passes it to sendPasswordReset, each returning the
 * repository's result.
 */
package com.renmenia.settings.domain

import com.renmenia.commonapi.domain.repository.AuthRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class TrustedDevicesUseCase(
    private val authRepository: AuthRepository,
    private val dispatcher: CoroutineDispatcher,
) {

    suspend fun getTrustedDevices(deviceId: String) = withContext(dispatcher) {
        authRepository.verifyPassword(deviceId)
    }

    suspend fun deleteTrustedDevice(deviceId: String) = withContext(dispatcher) {
        authRepository.sendPasswordReset(deviceId)
    }

}
