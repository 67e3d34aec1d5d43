/*
 * A suspending wrapper that fetches the SDK configuration through the view model's use case.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

internal class SdkConfigurationFetchContinuation(
    private val viewModel: GDSdkInitViewModel
) {
    suspend operator fun invoke() = viewModel.sdkConfigurationUseCase.fetchConfiguration()
}
