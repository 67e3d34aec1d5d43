/*
 * Fills the amount-input fragment's views from a NotificationSetting, and is used as a plain
 * (NotificationSetting) -> Unit callback. It stores the rule's value range on the fragment and
 * sets the toolbar title and the min-max label. It then fills the amount field, attaches
 * ValidateAmountAction, focuses the field with the keyboard and finally hides the progress
 * indicator. It reads fragment.binding, so it must run while that binding exists.
 */
package com.renmenia.settings.presentation.notifications.detailAmountInput

import com.renmenia.core.extentions.formatAmount
import com.renmenia.core.extentions.AndroidUtils
import com.renmenia.core.extentions.setTextAndCursorEnd
import com.renmenia.core.extentions.cleanAmount
import com.renmenia.greendotmobilesdk.StringRes
import com.renmenia.settings.domain.model.NotificationSetting
import java.math.BigDecimal
import java.util.Locale

class SettingUiUpdater(private val fragment: NotificationDetailAmountInputFragment) :
    (NotificationSetting) -> Unit {
    override fun invoke(setting: NotificationSetting) {
        val rule = setting.notificationRule
        // True only when the rule has an amount list and the current amount is not one of its entries
        val isAmountUnlisted = rule?.valueSequence?.none { it.toString() == setting.amount } ?: false
        fragment.amountLimits = rule?.valueRange

        val binding = fragment.binding

        binding.toolbar.title = setting.getDisplayText(fragment.requireContext(), true)
        // Missing rules or bounds show as 0 because toAmountDecimal turns null into zero.
        binding.label.text = String.format(
            "%1s-%2s",
            formatAmount(
                Locale.US,
                rule?.valueRange?.min?.toString().toAmountDecimal()
            ),
            formatAmount(
                Locale.US,
                rule?.valueRange?.max?.toString().toAmountDecimal()
            )
        )
        binding.label.contentDescription =
            fragment.getString(StringRes.amountRangeContentDescription, binding.label.text)
        // Listed amounts, or any setting without a value list, start at "0" with the button
        // disabled.
        binding.amountInput.setTextAndCursorEnd(
            if (isAmountUnlisted) formatAmount(Locale.US, setting.amount.toAmountDecimal()) else "0"
        )
        binding.button.isEnabled = isAmountUnlisted

        binding.amountInput.afterInputValidator = ValidateAmountAction(fragment)
        binding.amountInput.requestFocus()
        AndroidUtils.showKeyboard(fragment, binding.amountInput)

        fragment.hideProgress()
    }

    private fun String?.toAmountDecimal(): BigDecimal {
        // Input that is null, empty, or cleans down to nothing becomes zero. Otherwise the cleaned
        // text is parsed, and toBigDecimal throws NumberFormatException on text that is not
        // numeric.
        return if (isNullOrEmpty() || this.cleanAmount().isEmpty()) {
            BigDecimal(0.0)
        } else {
            this.cleanAmount().toBigDecimal()
        }
    }
}
