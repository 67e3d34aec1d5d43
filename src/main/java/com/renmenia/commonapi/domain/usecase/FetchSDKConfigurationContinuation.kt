/*
 * Exposes an SdkConfigurationUseCase's fetchConfiguration result to callers as an untyped value.
 */
package com.renmenia.commonapi.domain.usecase

class FetchSDKConfigurationContinuation(
    private val useCase: SdkConfigurationUseCase,
) {
    suspend fun fetchSDKConfiguration(): Any? {
        return useCase.fetchConfiguration()
    }
}
