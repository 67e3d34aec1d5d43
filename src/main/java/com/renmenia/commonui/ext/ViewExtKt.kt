/*
 * View helpers for accessibility, finding the host Activity, and click throttling. Accessibility
 * roles and states are set through a delegate or a platform setter. Fast repeated clicks are
 * dropped using one shared timestamp.
 */
package com.renmenia.commonui.ext

import android.app.Activity
import android.content.ContextWrapper
import android.os.Build
import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import com.renmenia.core.logger.GDLogger

/**
 * Unwraps the ContextWrapper chain until an Activity is found; returns null if the chain ends
 * first.
 */
internal fun View.findActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

fun View.setAccessibilityHeading() {
    this.isAccessibilityHeading = true
}

internal fun View.setButtonClassName() {
    setAccessibilityClassName(Button::class.java.name)
}

/**
 * Replaces any accessibility delegate already set on the view.
 */
internal fun View.setAccessibilityClassName(className: CharSequence) {
    ViewCompat.setAccessibilityDelegate(this, object : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = className
        }
    })
}

/**
 * From API 30 (R) the platform setter is used, and below that the ViewCompat version.
 */
internal fun View.setStateDescriptionCompat(state: CharSequence) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        this.stateDescription = state
    } else {
        ViewCompat.setStateDescription(this, state)
    }
}

// 防止View连续点击
private var lastClickTime: Long = 0

/**
 * lastClickTime is shared by every view using this listener, so a click on one view within 500 ms
 * of an accepted click on another is dropped; abs also rejects clicks when the clock moves back by
 * less than 500 ms.
 */
private fun isFastDoubleClick(): Boolean {
    val time = System.currentTimeMillis()
    val timeD = Math.abs(time - lastClickTime)
    return if (timeD < 500) {
        true
    } else {
        lastClickTime = time
        false
    }
}

/**
 * A rejected click is logged and leaves the timestamp unchanged, so the 500 ms window counts from
 * the last accepted click.
 */
internal fun View.setPreventFastClickListener(listener: View.OnClickListener?) {
    this.setOnClickListener {
        if (isFastDoubleClick()) {
            GDLogger.instance.error("setPreventFastClickListener：isFastDouble")
        } else listener?.onClick(this)
    }
}
