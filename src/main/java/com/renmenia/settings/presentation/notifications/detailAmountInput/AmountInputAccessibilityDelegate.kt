package com.renmenia.settings.presentation.notifications.detailAmountInput

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

/** The amount field's accessibility: it reads out the allowed range the label shows. */
class AmountInputAccessibilityDelegate(
    private val fragment: NotificationDetailAmountInputFragment
) : View.AccessibilityDelegate() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.hintText = fragment.binding.label.contentDescription
    }
}
