/*
 * Handles a successfully fetched SDK configuration. It rebuilds analytics from the
 * MobileSDKAnalytics feature settings, starts device-risk checks and then requests the SDK token.
 * The token request runs last in every case, even when there are no analytics settings or no
 * application.
 */
package com.renmenia.greendotmobilesdk.features.entry.logic

import com.renmenia.commonapi.domain.model.configuration.SDKConfigurationResponse
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.theme.ApplicationProvider
import com.renmenia.security.devicerisk.DeviceRiskManager

internal class ApplySdkConfigurationHandler(
    private val viewModel: GDSdkInitViewModel,
    private val requestGdSdkToken: () -> Unit
) : (SDKConfigurationResponse) -> Unit {

    override fun invoke(
        sdkConfigurationResponse: SDKConfigurationResponse
    ) {

        // When getFeatureSettings returns null, this whole block is skipped, including the clear
        // and applyProductConfig, so existing trackers stay as they were.
        viewModel.sdkConfigurationUseCase.run {
            getFeatureSettings(FeatureKey.MobileSDKAnalytics.name)
        }?.let { sdkSettings ->

            val analyticsReporterUseCase = viewModel.analyticsReporterUseCase
            // Existing trackers are dropped before the reporters for this configuration are set.
            analyticsReporterUseCase.analyticsUtils.analyticsManager.trackers.clear()
            analyticsReporterUseCase.configureReporters(sdkSettings)

            (sdkSettings["GAAPISecret"] as? String).orEmpty().let { secret ->
                (sdkSettings["GAFirebaseAppId"] as? String).orEmpty().let { firebaseAppId ->
                    if (secret.isNotEmpty() && firebaseAppId.isNotEmpty()) {
                        val reporter = analyticsReporterUseCase.gaApiAnalyticsReporter
                        reporter.gaUseCase.analyticsRepository.setParam(secret, firebaseAppId)
                        analyticsReporterUseCase.analyticsUtils.analyticsManager.setTrackers(
                            listOf(analyticsReporterUseCase.gaApiAnalyticsReporter)
                        )
                    }
                }
            }

            // This runs after every tracker for this configuration has been set, so each one that
            // implements ProductAnalytics gets the token and country code.
            analyticsReporterUseCase.applyProductConfig()
        }

        viewModel.sdkConfigurationUseCase.getFeatureString(
            featureName = "DalratixDeviceRisk",
            key = "key"
        ).let { clientCode ->
            ApplicationProvider.getApplication()?.also { application ->
                DeviceRiskManager.initDeviceRisk(application, clientCode)
            }
        }

        requestGdSdkToken()
    }
}
