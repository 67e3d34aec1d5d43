/*
 * Forwards invoke to the wrapped use case's fetchConfiguration call.
 */
package com.renmenia.commonapi.domain.usecase

class SDKConfigurationInvokeContinuation(
    private val useCase: SdkConfigurationUseCase,
) {
    suspend fun invoke() = useCase.fetchConfiguration()
}
