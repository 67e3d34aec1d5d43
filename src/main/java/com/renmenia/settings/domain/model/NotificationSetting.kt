/*
 * Pairs a notification type code with its optional rules and contacts, and builds a display label
 * from them. The code maps to an AlertType at construction, and the amount is the enrollment
 * rule's attribute value. getDisplayText picks a string resource for each AlertType and, for
 * threshold types, appends the amount formatted for the US locale.
 */
package com.renmenia.settings.domain.model

import android.content.Context
import com.renmenia.core.extentions.formatAmount
import com.renmenia.commonapi.domain.model.notification.NotificationRule
import com.renmenia.commonapi.domain.model.notification.enrollment.EnrollmentContact
import com.renmenia.commonapi.domain.model.notification.enrollment.EnrollmentRule
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.greendotmobilesdk.StringRes
import java.math.BigDecimal
import java.util.Locale

data class NotificationSetting(
    val type: Int,
    val notificationRule: NotificationRule?,
    val enrollmentRule: EnrollmentRule?,
    val enrollmentContacts: List<EnrollmentContact>?,
) {
    val notificationType: AlertType = AlertType.Companion.findByType(type)
    /**
     * Read on each access, so it follows enrollmentRule and is null when there is no rule.
     */
    val amount: String? get() = enrollmentRule?.attributeValue

    /**
     * labelOnly drops the amount for the purchase and ATM thresholds, while the balance threshold
     * always shows it.
     */
    fun getDisplayText(context: Context, labelOnly: Boolean = false): String {
        return when (notificationType) {
            AlertType.REAL_TIME_PURCHASE_THRESHOLD -> {
                val label = context.getString(StringRes.notification_real_time_purchase_threshold)
                val amount = this.amount
                // A missing amount, or one that cleanAmount reduces to empty, becomes zero, so the
                // label shows a formatted zero instead of BigDecimal throwing on an empty string.
                val decimal = if (!amount.isNullOrEmpty() && amount.cleanAmount().isNotEmpty()) {
                    BigDecimal(amount.cleanAmount())
                } else {
                    BigDecimal(0.0)
                }
                val formatted = " " + formatAmount(Locale.US, big = decimal)
                // The space lives inside formatted, so a labelOnly result has no trailing space.
                label + (formatted.takeIf { !labelOnly } ?: "")
            }

            AlertType.ATM_WITHDRAWAL_THRESHOLD -> {
                val label = context.getString(StringRes.notification_atm_withdrawal_threshold)
                val amount = this.amount
                val decimal = if (!amount.isNullOrEmpty() && amount.cleanAmount().isNotEmpty()) {
                    BigDecimal(amount.cleanAmount())
                } else {
                    BigDecimal(0.0)
                }
                val formatted = " " + formatAmount(Locale.US, big = decimal)
                label + (formatted.takeIf { !labelOnly } ?: "")
            }

            AlertType.BALANCE_THRESHOLD -> {
                val label = context.getString(StringRes.notification_balance_threshold)
                val amount = this.amount
                val decimal = if (!amount.isNullOrEmpty() && amount.cleanAmount().isNotEmpty()) {
                    BigDecimal(amount.cleanAmount())
                } else {
                    BigDecimal(0.0)
                }
                label + " " + formatAmount(Locale.US, big = decimal)
            }

            AlertType.OTHER -> context.getString(StringRes.notification_other)
            AlertType.DIRECT_DEPOSIT -> context.getString(StringRes.notification_direct_deposit)
            AlertType.MARKETING -> context.getString(StringRes.notification_marketing)
            AlertType.DAILY_BALANCE -> context.getString(StringRes.notification_daily_balance)
        }
    }
}
