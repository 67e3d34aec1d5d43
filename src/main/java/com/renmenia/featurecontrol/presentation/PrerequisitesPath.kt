package com.renmenia.featurecontrol.presentation

import androidx.annotation.Keep
import androidx.core.os.bundleOf
import com.renmenia.core.router.BaseRoute
import com.renmenia.featurecontrol.domain.model.FlowType

/**
 * Route class for Prerequisites Destination.
 */
@Keep
class PrerequisitesPath {

    /**
     * Keys shared with the receiving screen. Renaming a value breaks reading of routes already
     * built with the old key.
     */
    companion object {
        const val PREREQUISITES_PATH = "/prerequisites/PrerequisitesActivity"
        const val EXTRA_EVENT_TYPE = "mfa_event_type"
        const val EXTRA_MFA_NEW_EMAIL = "mfa_new_email"
        const val EXTRA_MFA_NEW_PHONE = "mfa_new_phone"
        const val EXTRA_MFA_TYPE = "mfa_type"
        const val EXTRA_MFA_TITLE = "mfa_title"
        const val EXTRA_PREREQUISITES = "EXTRA_PREREQUISITES"
        /**
         * MFA types are strings, not ints, so readers must compare them as strings.
         */
        const val MFA_TYPE_PHONE = "1"
        const val MFA_TYPE_EMAIL = "2"
        const val CONTACT_VERIFICATION_IDENTIFIER = "contact_verification_identifier"
        const val USER_ID_LOGIN = "user_id_login"
        const val ACTIVE_CARD_TYPE = "ACTIVE_CARD_TYPE"
        const val LAST_4_PAN = "last4Pan"
        const val ACTIVE_CARD_FROM_PRE = "ACTIVE_CARD_FROM_PRE"
        const val ACTIVE_CARD_FROM_LOW_HURDLE = "ACTIVE_CARD_FROM_LOW_HURDLE"
        const val EXTRA_ACCOUNT_ID = "EXTRA_ACCOUNT_ID"
        /**
         * Values of the "navigation_destination" bundle key that select the screen to open.
         * PrerequisitesListDestination sets no such key.
         */
        const val VERIFY_2FA_DESTINATION = "verify2FACode"
        const val ACTIVATE_CARD_DESTINATION = "activateCard"
        const val IS_SWITCH_USER = "is_switch_user"
        const val FROM_MANAGE_CARD = "from_manage_card"
        const val FLOW = "flow"
    }

    /**
     * An Activity route for verify2FA authentication.
     * @param title 2FA screen title.
     * @param eventType flow type to verify.
     */
    class Verify2FAPhoneDestination(title: Int, eventType: FlowType) : BaseRoute(
        route = PREREQUISITES_PATH,
        bundle = bundleOf(
            "navigation_destination" to VERIFY_2FA_DESTINATION,
            EXTRA_MFA_TITLE to title,
            EXTRA_MFA_NEW_PHONE to null,
            EXTRA_MFA_TYPE to MFA_TYPE_PHONE,
            EXTRA_EVENT_TYPE to eventType.key
        )
    )

    /**
     * Unlike the phone route, this one carries the new email. A null newEmail is stored under its
     * key as null.
     */
    class Verify2FAEmailDestination(title: Int, eventType: FlowType, newEmail: String?) : BaseRoute(
        route = PREREQUISITES_PATH,
        bundle = bundleOf(
            "navigation_destination" to VERIFY_2FA_DESTINATION,
            EXTRA_MFA_TITLE to title,
            EXTRA_MFA_NEW_EMAIL to newEmail,
            EXTRA_MFA_TYPE to MFA_TYPE_EMAIL,
            EXTRA_EVENT_TYPE to eventType.key
        )
    )

    /**
     * An Activity route for the prerequisites list.
     * @param prerequisites list of prerequisites.
     * @param accountId the id of the account holder
     */
    class PrerequisitesListDestination(prerequisites: ArrayList<String>, accountId: String?) :
        BaseRoute(
            route = PREREQUISITES_PATH,
            bundle = bundleOf(
                EXTRA_PREREQUISITES to prerequisites, EXTRA_ACCOUNT_ID to accountId
            )
        )

    /**
     * An Activity route for activate card authentication.
     * @param last4Pan last 4 digits of the card.
     * @param activeCardType card type.
     * @param activeCardFromPre whether activation starts from prerequisites.
     * @param activeCardFromLowHurdle whether activation starts from low hurdle.
     * @param flow flow name.
     */
    class ActivateCardDestination(
        last4Pan: String?,
        activeCardType: String?,
        activeCardFromPre: Boolean,
        activeCardFromLowHurdle: Boolean,
        flow: String?
    ) : BaseRoute(
        route = PREREQUISITES_PATH,
        bundle = bundleOf(
            "navigation_destination" to ACTIVATE_CARD_DESTINATION,
            FLOW to flow,
            LAST_4_PAN to last4Pan,
            ACTIVE_CARD_TYPE to activeCardType,
            ACTIVE_CARD_FROM_PRE to activeCardFromPre,
            ACTIVE_CARD_FROM_LOW_HURDLE to activeCardFromLowHurdle,
        )
    )

}
