/*
 * Turns the selected card and its host dashboard fragment into six manage-card menu entries, each
 * pairing a localized title, description and icon with a click action plus the feature key and
 * account type tied to it. All entries are built eagerly when the builder is constructed, and
 * every string is read through the fragment, so the fragment must already be attached or getString
 * throws. Click actions navigate with the fragment's NavController, route through ArouterNavigator
 * for card swap, or open a confirmation modal that leads to a web view for closing the account.
 * isFeatureVisible asks the feature-control repository about one key for the selected account and
 * writes a verbose log line when the log level allows.
 */
package com.renmenia.managecard.logic

import android.os.Bundle
import android.util.Log
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.renmenia.commonapi.domain.usecase.SdkConfigurationUseCase
import com.renmenia.commonui.components.modal.ModalIcon
import com.renmenia.commonui.components.modal.showModal
import com.renmenia.core.analytics.AttemptedCommonEvent
import com.renmenia.core.config.AppConfig
import com.renmenia.core.logger.GDLogger
import com.renmenia.core.router.ArouterNavigator
import com.renmenia.core.router.CardSwapRoute
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.featurecontrol.domain.FeatureControlRepository
import com.renmenia.greendotmobilesdk.R
import com.renmenia.managecard.domain.model.CardAccountType
import com.renmenia.managecard.domain.model.CardReplacementModel
import com.renmenia.managecard.domain.model.ChangePINModel
import com.renmenia.managecard.domain.model.ManageCardItem
import com.renmenia.managecard.domain.model.SelectCardModel
import com.renmenia.managecard.event.CloseAccountEvent
import com.renmenia.managecard.presentation.dashboard.ChangePinActionFactory
import com.renmenia.managecard.presentation.dashboard.ManageCardDashboardFragment
import org.koin.core.component.get
import unnamed.EnumOrdinals

/**
 * Builder class responsible for creating the manage card actions,
 * each tagged with the feature key and account type it needs.
 */
class ManageCardMenuBuilder(
    private val fragment: ManageCardDashboardFragment,
    private val selectedCard: SelectCardModel,
    private val featureControl: FeatureControlRepository
) {

    /**
     * Filled once in the initializer, so every build call reads strings and PIN state at
     * construction time; the list holds all six items unfiltered, in this order, each tagged with
     * its featureName and type rather than checked here.
     */
    val menuItems: List<ManageCardItem> = listOf(
        buildTrackCardItem() , // Track Card
        buildAtmPinItem() , // Set Up ATM PIN / Change ATM PIN
        buildReportLostItem() ,// Report Card Lost/Stolen
        buildDamagedCardItem() ,// Damaged Card
        buildCardSwapItem() ,// Card Swap
        buildCloseAccountItem()// CloseAccount
    )

    fun buildDamagedCardItem(): ManageCardItem {
        val cardAction = CardReplacementModel.DAMAGED
        val damaged = fragment.getString(R.string.manage_card_card_damaged_title)
        val damagedFeature = fragment.getString(R.string.manage_card_request_new_card)
        val damagedIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_lock_temporarily
        // Deferred until tapped; it uses the same destination and bundle keys as the lost/stolen
        // item, and only the DAMAGED value stored under cardReplacementModel differs.
        val openDamaged = {
            fragment.findNavController()
                .navigate(
                    R.id.cardReplacementFragment,
                    bundleOf(
                        "cardReplacementModel" to cardAction,
                        "selectedCard" to selectedCard
                    )
                )
        }
        val featureKey = FeatureKey.DamagedCardReplacement
        val permittedTypes = CardAccountType.BOTH

        return ManageCardItem(
            title = damaged,
            description = damagedFeature,
            icon = damagedIcon,
            navigation = openDamaged,
            featureName = featureKey,
            type = permittedTypes
        )
    }

    /**
     * Resolves visibility per account by passing selectedCard.accountIdentifier with the key; the
     * repository is queried once for the log line and again for the returned value.
     */
    fun isFeatureVisible(featureKey: FeatureKey): Boolean {
        val visible = featureControl.isFeatureVisible(selectedCard.accountIdentifier, featureKey)
        // Verbose log, written only when the configured log level allows it
        val message = "isFeatureVisible $featureKey$visible"
        val extra = arrayOf<Any>()
        // Logging happens only when the ordinal of GDLogger.logLevel is 4 or higher; at lower
        // levels no message is formatted or written.
        if (EnumOrdinals.ordinal(GDLogger.logLevel) >= 4) {
            // Any exception from formatting or Log.v is caught and only a marker is printed, so
            // the visibility result is still returned.
            try {
                Log.v("GDLogger", String.format(message, extra))
            } catch (e: Exception) {
                print("Logger Error")
            }
        }
        return featureControl.isFeatureVisible(selectedCard.accountIdentifier, featureKey)
    }


    fun buildReportLostItem(): ManageCardItem {
        val cardAction = CardReplacementModel.LOST
        val reportLost = fragment.getString(R.string.manage_card_report_lost_title)
        val reportLostFeature = fragment.getString(R.string.manage_card_request_new_card_deactivate)
        val reportLostIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_lock_24dp
        // Runs only on tap; bundleOf accepts selectedCard only if its type can be stored in a
        // Bundle, otherwise it throws IllegalArgumentException at that moment rather than at build
        // time.
        val openReportLost = {
            fragment.findNavController()
                .navigate(
                    R.id.cardReplacementFragment,
                    bundleOf(
                        "cardReplacementModel" to cardAction,
                        "selectedCard" to selectedCard
                    )
                )
        }
        val featureKey = FeatureKey.ReportLostStolen
        val permittedTypes = CardAccountType.BOTH

        return ManageCardItem(
            title = reportLost,
            description = reportLostFeature,
            icon = reportLostIcon,
            navigation = openReportLost,
            featureName = featureKey,
            type = permittedTypes
        )
    }

    fun buildCardSwapItem(): ManageCardItem {

        // The title string is formatted with AppConfig.partnerName as its argument.
        val way2payTitle = fragment.getString(R.string.manage_card_card_swap_title, AppConfig.partnerName)
        val subTitle = fragment.getString(R.string.manage_card_card_swap_description)
        val way2payIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_icon_card_swap
        // Records an attempted Way2pay event before navigating, so the event is already tracked if
        // routing fails; the trailing Unit makes the lambda return Unit whatever
        // ArouterNavigator.navigate returns, matching the other actions.
        val openWay2pay = {
            with(fragment.viewModel) {
                trackEvent(AttemptedCommonEvent("Way2pay"))
            }
            val cardSwapPath = CardSwapRoute(bundleOf("source" to "manage_card"))
            ArouterNavigator.navigate(null, ArouterNavigator.buildPostcard(cardSwapPath))
            Unit
        }
        val featureKey = FeatureKey.CardSwap
        val permittedTypes = CardAccountType.BOTH
        return ManageCardItem(
            title = way2payTitle,
            description = subTitle,
            icon = way2payIcon,
            navigation = openWay2pay,
            featureName = featureKey,
            type = permittedTypes
        )
    }

    fun buildCloseAccountItem(): ManageCardItem {
        val closeAccount = fragment.getString(R.string.manage_card_close_account_title)
        val closeAccountFeature = fragment.getString(R.string.manage_card_close_account_description)
        val closeAccountIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_close_account
        // A fresh CloseAccountEvent is created on each tap and shared by both modal callbacks,
        // each of which sets its type and results before tracking it.
        val openCloseAccount = {
            val type = CloseAccountEvent()

            fragment.showModal(
                title = fragment.getString(R.string.manage_card_close_account_modal_title),
                message = fragment.getString(R.string.manage_card_close_account_modal_message, AppConfig.partnerName),
                icon = ModalIcon.WARNING,
                positiveButtonText = fragment.getString(R.string.manage_card_close_account_modal_confirm),
                positiveButtonCallback = {
                    val url =
                        fragment.get<SdkConfigurationUseCase>().getFeatureString(
                            FeatureKey.CloseAccount.name,
                            "entranceUrl"
                        )
                    val url2 =
                        fragment.get<SdkConfigurationUseCase>().getFeatureString(
                            FeatureKey.CloseAccount.name,
                            "exitUrl"
                        )
                    if (url.isEmpty()) {
                        // When no entrance URL is configured, a generic error modal replaces the
                        // web view and no close event is tracked.
                        fragment.showModal(
                            title = fragment.getString(R.string.generic_error_title),
                            message = fragment.getString(R.string.generic_error_message)
                        )
                    } else {
                        // Arguments for webViewFragment, stored under intent_extra_ keys: a title,
                        // the start URL, the exit URL list, an exit resource value and a flag
                        // turning off back navigation.
                        val bundle = Bundle()
                        bundle.apply {
                            putString(
                                "intent_extra_client_title",
                                fragment.getString(R.string.manage_card_close_account_web_title)
                            )
                            putString("intent_extra_web_view_load_url", url)
                            // The exit URL is wrapped in an ArrayList, which is Serializable, so
                            // it can be stored with putSerializable as a one-element list.
                            putSerializable("intent_extra_web_view_exit_url", arrayListOf(url2))
                            putInt("intent_extra_web_client_exit_resource", 3)
                            putBoolean("intent_key_web_view_can_go_back", false)
                        }
                        fragment.findNavController()
                            .navigate(R.id.webViewFragment, bundle)
                        // Tracking runs only after navigate returns, with TYPE_CLOSE and results
                        // set to success; the cancel callback below tracks TYPE_CANCEL on the same
                        // event object.
                        type.type = type.TYPE_CLOSE
                        type.results = "success"
                        fragment.viewModel.trackEvent(type)
                    }
                },
                positiveButtonIsDestructive = true,
                negativeButtonText = fragment.getString(com.renmenia.greendotmobilesdk.R.string.common_cancel),
                negativeButtonCallback = {
                    type.type = type.TYPE_CANCEL
                    type.results = "success"
                    fragment.viewModel.trackEvent(type)
                }
            )
            Unit
        }
        val featureKey = FeatureKey.CloseAccount
        // Unlike the other five items, which allow BOTH, close account is tagged for DEBIT
        // accounts only.
        val permittedAccountTypes = CardAccountType.DEBIT
        return ManageCardItem(
            title = closeAccount,
            description = closeAccountFeature,
            icon = closeAccountIcon,
            navigation = openCloseAccount,
            featureName = featureKey,
            type = permittedAccountTypes
        )
    }

    fun buildAtmPinItem(): ManageCardItem {

        // The branch is chosen once when the builder is constructed; if isPinSet changes later,
        // the item keeps its old title and action until a new builder is made.
        return if (selectedCard.primaryCard.isPinSet) {
            val changeATMPIN = fragment.getString(R.string.manage_card_change_atm_pin_title)
            val ATMPINFeature = fragment.getString(R.string.manage_card_change_atm_pin_description)
            val ATMPINIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_atm
            val openChangeATMPIN = {
                fragment.findNavController()
                    .navigate(
                        ChangePinActionFactory.toChangePinAction(
                            ChangePINModel.CHANGE_PIN,
                            selectedCard
                        )
                    )
            }
            // Both branches use ChangePIN, so one feature key governs both the set-up and the
            // change entry.
            val featureKey = FeatureKey.ChangePIN
            val permittedTypes = CardAccountType.BOTH
            ManageCardItem(
                title = changeATMPIN,
                description = ATMPINFeature,
                icon = ATMPINIcon,
                navigation = openChangeATMPIN,
                featureName = featureKey,
                type = permittedTypes
            )

        } else {
            val setUpATMPIN = fragment.getString(R.string.manage_card_set_atm_pin_title)
            val ATMPINFeature = fragment.getString(R.string.manage_card_set_atm_pin_description)
            val ATMPINIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_atm
            // Same factory and card as the change branch; only the SETUP_PIN mode passed to
            // toChangePinAction differs.
            val openSetUpATMPIN = {
                fragment.findNavController().navigate(
                    ChangePinActionFactory.toChangePinAction(
                        ChangePINModel.SETUP_PIN,
                        selectedCard
                    )
                )
            }
            val featureKey = FeatureKey.ChangePIN
            val permittedTypes = CardAccountType.BOTH
            ManageCardItem(
                title = setUpATMPIN,
                description = ATMPINFeature,
                icon = ATMPINIcon,
                navigation = openSetUpATMPIN,
                featureName = featureKey,
                type = permittedTypes
            )
        }
    }

    fun buildTrackCardItem(): ManageCardItem {
        val trackCard = fragment.getString(R.string.manage_card_track_card_title)
        val trackCardFeature = fragment.getString(R.string.manage_card_track_card_description)
        val trackCardIcon = com.renmenia.greendotmobilesdk.R.drawable.ic_track_card
        // Passes the selected card to trackCardFragment under selectedCard, the same key the
        // replacement items use.
        val openTrackCard = {
            fragment.findNavController().navigate(R.id.trackCardFragment, bundleOf("selectedCard" to selectedCard))
        }
        // Gated by TrackCardDelivery for both account types.
        val featureKey = FeatureKey.TrackCardDelivery
        val permittedTypes = CardAccountType.BOTH

        return ManageCardItem(
            title = trackCard,
            description = trackCardFeature,
            icon = trackCardIcon,
            navigation = openTrackCard,
            featureName = featureKey,
            type = permittedTypes
        )
    }

}
