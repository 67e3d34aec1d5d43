/*
 * Defines a fixed table that pairs an account access level and an optional verification type with
 * a message resource and an optional destination requirement, plus a sealed set of UI messages.
 * The table is built once when the object is first used and exposed as a read-only list. A null
 * verification type marks a row for a status with no specific cure, and a null destination marks a
 * row with nothing to navigate to.
 */
package com.renmenia.featurecontrol.core

import com.renmenia.commonapi.domain.model.featurecontrol.FeatureAccessLevel
import com.renmenia.commonapi.domain.model.featurecontrol.FeatureVerificationType
import com.renmenia.greendotmobilesdk.StringRes

/**
 * Stateless singleton, so the cures list is shared by every caller; as a List it can be read but
 * not changed through this reference.
 */
object CureCatalog {
    // Message and destination for each account status and cure combination.
    val cures = listOf(
        UICure(
            FeatureAccessLevel.Pending,
            FeatureVerificationType.KYC2,
            StringRes.pendingKyc2Message,
            FeatureRequirement.LowHurdleKYC2
        ),
        UICure(
            FeatureAccessLevel.Pending,
            FeatureVerificationType.IDV,
            StringRes.pendingIdvMessage,
            FeatureRequirement.HighHurdleIDV
        ),
        UICure(
            FeatureAccessLevel.Restricted,
            FeatureVerificationType.IDV,
            StringRes.restrictedIdvMessage,
            FeatureRequirement.VerifyID
        ),
        UICure(
            FeatureAccessLevel.Restricted,
            FeatureVerificationType.Manual,
            StringRes.restrictedManualMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Restricted,
            FeatureVerificationType.None,
            StringRes.restrictedNoneMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Restricted,
            null,
            StringRes.restrictedMessage,
            FeatureRequirement.LimitedFeatureMessage
        ),
        UICure(
            FeatureAccessLevel.Locked,
            FeatureVerificationType.IDV,
            StringRes.lockedIdvMessage,
            FeatureRequirement.VerifyID
        ),
        UICure(
            FeatureAccessLevel.Locked,
            FeatureVerificationType.Manual,
            StringRes.lockedManualMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Locked,
            FeatureVerificationType.None,
            StringRes.lockedNoneMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Locked,
            null,
            StringRes.lockedMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Closed,
            null,
            StringRes.closedMessage,
            null
        ),
        UICure(
            FeatureAccessLevel.Restricted,
            FeatureVerificationType.Payments,
            StringRes.restrictedPaymentsMessage,
            FeatureRequirement.Payments
        )
    )

    /**
     * ShowMessage, ShowWarning and ShowInfo each carry a title and message string, while
     * RetryAction, Back, Close and Dismiss are data-free singletons compared by identity.
     */
    sealed class UiMessage {
        class ShowMessage(val title: String, val message: String) : UiMessage()

        object RetryAction : UiMessage()
        object Back : UiMessage()
        object Close : UiMessage()
        object Dismiss : UiMessage()

        class ShowWarning(val title: String, val message: String) : UiMessage()
        class ShowInfo(val title: String, val message: String) : UiMessage()
    }

    /**
     * The message field holds a string resource id as an Int. Closed has only a null-cure row,
     * while Restricted and Locked have both typed rows and a null-cure row.
     */
    data class UICure(
        val accountStatus: FeatureAccessLevel,
        val cure: FeatureVerificationType?,
        val message: Int,
        val cureDestination: FeatureRequirement?,
    )
}
