/*
 * Hosts the manage-card navigation graph and picks its start screen and arguments from the
 * "navigation_destination" extra of the incoming intent. resolveDestinationId and
 * buildDestinationArguments branch on that same extra, so a new destination needs a matching case
 * in both. onSessionReady passes the graph, arguments and start destination to inherited pending
 * fields, while onNewIntent navigates the existing controller directly. A successful result for
 * request code 23333 is turned into an event-bus post instead of reaching the base activity.
 */
package com.renmenia.managecard.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Route
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonui.presentation.GDBaseActivity
import com.renmenia.core.floweventbus.core.EventBusCore
import com.renmenia.core.floweventbus.store.FlowStoreOwner
import com.renmenia.core.router.EWalletEvent
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.domain.model.EditAddressModel
import com.renmenia.managecard.domain.model.ManageCardIssue
import org.koin.core.component.get

@Route(path = "/manageCard/ManageCardActivity")
internal class ManageCardActivity : GDBaseActivity() {

    /**
     * Only fills inherited fields and never calls navController, so the first screen is shown by
     * whatever reads these fields.
     */
    override fun onSessionReady() {
        val currentIntent = intent
        pendingNavGraphId = R.xml.manage_card_nav_graph
        val destinationId = resolveDestinationId(currentIntent)
        navArgs = buildDestinationArguments(currentIntent)
        pendingStartDestId = destinationId
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code of the e-wallet flow
        if (requestCode == 23333) {
            if (resultCode == Activity.RESULT_OK) {
                val event = EWalletEvent.EWALLET_ADD_SUCCESS
                // The EventBusCore comes from FlowStoreOwner's shared provider, and the event is
                // keyed by the EWalletEvent class name.
                FlowStoreOwner.viewModelProvider.get(EventBusCore::class.java)
                    .postEvent(EWalletEvent::class.java.name, event, 0L)
                // Returning here skips super, so the base activity never sees a successful result
                // for this request code; any other result or request code falls through.
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }


    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val destinationId = resolveDestinationId(intent)
        val args = buildDestinationArguments(intent)
        // Navigates on the live controller, so the new destination is pushed onto the current back
        // stack rather than restarting the graph.
        navController.navigate(destinationId, args)
    }

    internal fun buildDestinationArguments(intent: Intent?): Bundle? {
        // A null intent or a missing extra falls to else, which returns intent?.extras and may be
        // null.
        return when (intent?.extras?.getString("navigation_destination")) {
            "destination_select_card" -> {
                intent?.extras
            }
            "destination_get_cash" -> {
                // Get-cash builds a fresh Bundle from the TPGCashPickup feature's entranceUrl and
                // exitUrl, so none of the incoming extras reach the web view.
                val url =
                    get<SdkConfigurationUseCase>().getFeatureString(
                        FeatureKey.TPGCashPickup.name, "entranceUrl"
                    )
                val exitUrl =
                    get<SdkConfigurationUseCase>().getFeatureString(
                        FeatureKey.TPGCashPickup.name, "exitUrl"
                    )
                Bundle().apply {
                    putString(
                        "intent_extra_web_view_load_url",
                        url
                    )
                    putString(
                        "intent_extra_client_title",
                        getString(
                            R.string.get_cash_title
                        )
                    )
                    // The single exit URL goes in as a one-element ArrayList stored as
                    // Serializable.
                    putSerializable(
                        "intent_extra_web_view_exit_url",
                        arrayListOf(
                            exitUrl
                        )
                    )
                    putInt("intent_extra_web_client_exit_resource", 5)
                }
            }
            "destination_card_replacement" -> {

                // Returns a null bundle when "destination_card_replacement_model" is absent;
                // otherwise passes only that string, as "cardReplacementType".
                val cardReplacementType =
                    intent?.extras?.getString("destination_card_replacement_model")

                cardReplacementType?.let {
                    bundleOf("cardReplacementType" to cardReplacementType)
                }
            }
            "destination_update_address" -> {
                bundleOf(
                    "editAddressModel" to EditAddressModel(
                        ManageCardIssue.PERSONAL_INFO_UPDATE,
                        isOnlyUpdateAddress = true
                    )
                ).also {
                    // Extras are non-null in this branch, because the destination string was read
                    // from them. They are copied after the model, so an incoming
                    // "editAddressModel" extra would replace it.
                    it.putAll(intent?.extras)
                }
            }
            else -> intent?.extras
        }

    }

    /**
     * "destination_track_card" has no case in buildDestinationArguments, so it gets the raw
     * extras. An unknown or missing destination opens fragmentSelectCard, the same as an explicit
     * select-card.
     */
    internal fun resolveDestinationId(intent: Intent?): Int {
        return when (intent?.extras?.getString("navigation_destination")) {
            "destination_track_card" -> R.id.fragmentActivateTrackCard

            "destination_get_cash" -> R.id.webViewFragment

            "destination_update_address" -> R.id.editAddressInfoFragment

            "destination_card_replacement" -> R.id.cardReplacementsFragment

            "destination_select_card" -> R.id.fragmentSelectCard

            else -> R.id.fragmentSelectCard
        }
    }

}
