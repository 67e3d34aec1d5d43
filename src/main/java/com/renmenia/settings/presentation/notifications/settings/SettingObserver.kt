/*
 * Renders a loaded notification setting into the fragment's views: the toolbar title, three
 * channel switches and a row of amount chips. It then hides progress and records a page view named
 * from the view model's current setting type. A switch is visible only when its feature flag is
 * on, and it shows its contact's active flag before the user toggle handlers are bound. Chips come
 * from the rule's value sequence, kept only below the range maximum, plus a trailing custom chip.
 * If the chip container has no measured size yet, building waits for a global layout in which it
 * has one.
 */
package com.renmenia.settings.presentation.notifications.settings

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.isVisible
import com.renmenia.core.extentions.formatAmount
import com.renmenia.core.extentions.digitsOnly
import com.renmenia.featurecontrol.core.FeatureKey
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.settings.domain.model.AlertType
import com.renmenia.settings.domain.model.NotificationChannel
import com.renmenia.settings.domain.model.NotificationSetting
import java.math.BigDecimal
import java.util.Locale

class SettingObserver(
    private val fragment: NotificationSettingFragment
) : Function1<NotificationSetting, Unit> {

    override fun invoke(setting: NotificationSetting) {
        // The fragment keeps the raw amount string from the setting.
        fragment.digits = setting.amount
        with(fragment.binding) {
            toolbar.title = (setting.getDisplayText(fragment.requireContext(), true))
            messageTextView.isVisible = true
            // A contact with an unknown channel type gets a null pair and is skipped by
            // switch?.apply. Each known channel has a non-null feature key, so the !! holds for
            // them.
            setting.enrollmentContacts?.forEach { action ->
                val (switch, feature) = when (NotificationChannel.Companion.findByType(action.channelType)) {
                    NotificationChannel.EMAIL -> switchEmail to FeatureKey.NotificationEmail
                    NotificationChannel.PUSH -> switchPushNotifications to FeatureKey.NotificationPNS
                    NotificationChannel.MOBILE -> switchTextMessages to FeatureKey.NotificationSMS
                    else -> null to null
                }
                switch?.apply {
                    isVisible = fragment.isFeatureEnabled(feature!!, fragment.accountIdentifier, false)
                    isChecked = action.isActive
                }
            }
            // Handlers are attached only after every switch has been given its loaded state.
            fragment.bindUserToggle(switchPushNotifications, fragment::onPushCheckChanged)
            fragment.bindUserToggle(switchEmail, fragment::onEmailCheckChanged)
            fragment.bindUserToggle(switchTextMessages, fragment::onTextCheckChanged)

            // Without a range maximum the limit is 0, so no positive values survive and no chips
            // appear. The test is strict: with a sequence of 25, 50, 100 and a max of 100, only 25
            // and 50 become preset chips.
            val maxValue = setting.notificationRule?.valueRange?.max ?: BigDecimal(0)
            setting.notificationRule?.valueSequence?.filter {
                it < maxValue
            }?.takeIf {
                it.isNotEmpty()
            }?.let {
                // A preset chip starts checked only when amount equals the value's toString
                // exactly, for example "50" for BigDecimal 50.
                val amount = setting.amount
                chipsContainer.isVisible = true
                // Chip width needs a measured container. Each chip gets a third of the width minus
                // two horizontal spacings, so a width of 900 with spacing 12 gives 300 - 24 = 276.
                if (chipsContainer.measuredHeight > 0 && chipsContainer.measuredWidth > 0) {
                    val chipSize = (chipsContainer.width / 3) - (chipsContainer.chipSpacingHorizontal * 2)
                    it.forEach { value ->
                        chipsContainer.addView(
                            fragment.createChip(
                                chipsContainer.context,
                                value.toString().toAmountText(),
                                chipSize,
                                amount == value.toString()
                            )
                        )
                    }
                    // If no preset chip ended up checked, the custom chip is checked and shows the
                    // saved amount. Otherwise, or when amount is null, it shows the generic
                    // "other" label.
                    val isCustom = fragment.binding.chipsContainer.checkedChipId == View.NO_ID
                    val text = if (isCustom && amount != null) {
                        amount.toAmountText()
                    } else {
                        fragment.getString(StringRes.item_other)
                    }
                    val customChip = fragment.createChip(
                        chipsContainer.context,
                        text,
                        chipSize,
                        isCustom
                    )
                    // Only the custom chip gets a click listener here.
                    customChip.setOnClickListener(NotificationSettingClickListener(fragment))
                    chipsContainer.addView(customChip)
                } else {
                    // The container is not measured yet, so the same chip building is deferred to
                    // a layout pass.
                    val chipCategoryTreeObserver = chipsContainer.viewTreeObserver
                    chipCategoryTreeObserver.addOnGlobalLayoutListener(object :
                        ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            if (chipsContainer.measuredHeight > 0 && chipsContainer.measuredWidth > 0) {
                                // The listener is removed before chips are added, so later layout
                                // passes do not add them again. Layouts that still have a zero
                                // size keep the listener waiting.
                                chipsContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val chipSize =
                                    (chipsContainer.width / 3) - (chipsContainer.chipSpacingHorizontal * 2)
                                it.forEach { value ->
                                    chipsContainer.addView(
                                        fragment.createChip(
                                            chipsContainer.context,
                                            value.toString().toAmountText(),
                                            chipSize,
                                            amount == value.toString()
                                        )
                                    )
                                }
                                val isCustom = fragment.binding.chipsContainer.checkedChipId == View.NO_ID
                                val text = if (isCustom && amount != null) {
                                    amount.toAmountText()
                                } else {
                                    fragment.getString(StringRes.item_other)
                                }
                                val customChip = fragment.createChip(
                                    chipsContainer.context,
                                    text,
                                    chipSize,
                                    isCustom
                                )
                                customChip.setOnClickListener(NotificationSettingClickListener(fragment))
                                chipsContainer.addView(customChip)
                            }
                        }
                    })
                }
            }
        }
        // Progress is hidden right away in both paths, even when the chips appear only after a
        // later layout.
        fragment.hideProgress()
        fragment.viewModel.apply {
            // The page name comes from viewModel.currentSetting, not from the setting argument.
            // The names match those used by reportNotificationEvent.
            when (currentSetting?.notificationType) {
                AlertType.REAL_TIME_PURCHASE_THRESHOLD -> {
                    trackPageView("Notification_Purchase")
                }
                AlertType.ATM_WITHDRAWAL_THRESHOLD -> {
                    trackPageView("Notification_ATMWithdrawal")
                }
                AlertType.BALANCE_THRESHOLD -> {
                    trackPageView("Notification_Balance")
                }
                AlertType.DIRECT_DEPOSIT -> {
                    trackPageView("Notification_DDPosted")
                }
                AlertType.DAILY_BALANCE -> {
                    trackPageView("Notification_DailyBalance")
                }
                AlertType.MARKETING -> {
                    trackPageView("Notification_Offers")
                }
                else -> {}
            }
        }
    }

}

// Parses the digits of an amount string (zero when there are none) and formats it with the US locale
private fun String.toAmountText(): String {
    val amount = if (isNotEmpty() && digitsOnly().isNotEmpty()) {
        BigDecimal(digitsOnly())
    } else {
        // Empty or digit-free input formats as zero, because BigDecimal would throw on an empty
        // string.
        BigDecimal(0.0)
    }
    return formatAmount(Locale.US, amount)
}
