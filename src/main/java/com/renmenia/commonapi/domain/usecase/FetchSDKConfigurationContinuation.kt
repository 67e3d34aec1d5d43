package com.renmenia.commonapi.domain.usecase

class FetchSDKConfigurationContinuation(
    private val useCase: SDKConfigurationUseCase,
) {
    /**
     * Delegates unchanged. It returns Any?, so callers cast the result themselves.
     */
    suspend fun fetchSDKConfiguration(): Any? {
        return useCase.fetchSDKConfiguration()
    }
}
