/*
 * Fallback when fetching the configuration fails. Reporters are configured as if enableAddReporter
 * were true, product config is applied, and the token is still requested, so start-up continues.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

internal class SdkConfigurationErrorHandler(
    private val viewModel: GDSdkInitViewModel,
    private val requestGdSdkToken: () -> Unit
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        viewModel.analyticsReporterUseCase.configureReporters(
            hashMapOf<String, Any>().apply {
                put("enableAddReporter", true)
            }
        )
        viewModel.analyticsReporterUseCase.applyProductConfig()
        requestGdSdkToken()
    }

}
