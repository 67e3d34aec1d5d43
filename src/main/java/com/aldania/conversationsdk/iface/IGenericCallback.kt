package com.aldania.conversationsdk.iface

/**
 * A result handed back by the SDK: a value, a page with how it is shown, or a state code.
 */
fun interface IGenericCallback<T> {
    fun notifyChanged(data: T)

    /** A page, with whether it is a full-height dialog, is shown at once, and floats. */
    fun notifyChanged(data: T, isSuperDialog: Boolean, isShow: Boolean, isFloatingDialog: Boolean) {
        notifyChanged(data)
    }

    /** A state code (loading, connecting, keyboard, failure, expiry). */
    fun notifyChanged(state: Int) {
    }
}
