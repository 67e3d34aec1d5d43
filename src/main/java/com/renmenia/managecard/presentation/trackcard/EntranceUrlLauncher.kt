/*
 * Opens the lost or stolen cash-out web flow from the track-card screen. Both URLs come from the
 * LostStolenCashOut feature configuration, looked up through Koin on each invocation. If the
 * entrance URL is missing, a generic error dialog is shown instead. Otherwise the URLs, a title
 * and an exit target are packed into a bundle and passed to the web view destination.
 */
package com.renmenia.managecard.presentation.trackcard

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.greendotmobilesdk.ViewIds
import org.koin.core.component.get

class EntranceUrlLauncher(
    private val fragment: TrackCardFragment
) : () -> Unit {

    override fun invoke() {
        val sdkConfigurationUseCase = fragment.get<SdkConfigurationUseCase>()
        val entranceUrl = sdkConfigurationUseCase.getFeatureString(
            FeatureKey.LostStolenCashOut.name,
            "entranceUrl"
        )
        val exitUrl = fragment.get<SdkConfigurationUseCase>().getFeatureString(
            FeatureKey.LostStolenCashOut.name,
            "exitUrl"
        )
        // Only the entrance URL is checked, so an empty exit URL is still passed along.
        if (entranceUrl.isEmpty()) {
            fragment.showGenericErrorDialog()
        } else {
            val bundle = Bundle()
            bundle.putString(
                "intent_extra_web_view_load_url",
                entranceUrl
            )
            bundle.putString(
                "intent_extra_client_title",
                fragment.getString(StringRes.lost_stolen_cash_out_title)
            )
            // The exit URL is wrapped in an ArrayList because putSerializable needs a Serializable
            // value, and the web view reads a list of exit URLs.
            bundle.putSerializable(
                "intent_extra_web_view_exit_url",
                ArrayList<String?>(listOf(exitUrl))
            )
            bundle.apply {
                // Screen the web client returns to once the exit URL is reached
                putInt(
                    "intent_extra_web_client_exit_resource",
                    5
                )
            }
            // Navigation goes through the fragment's NavController, so this must run while the
            // fragment is attached to a navigation host.
            fragment.findNavController().navigate(
                ViewIds.web_view_fragment,
                bundle
            )
        }
    }
}
