package com.aldania.core.features.activation.reportingevents

/** The kind of card an activation event is about: 1 debit, 2 secured credit card. */
annotation class ScreenType {
    companion object {
        fun getScreenTypeString(type: Int) = if (type == 2) "scc" else "dda"
    }
}

/** Where the activation was reported from: 1 the result page, 2 the form. */
annotation class PageType {
    companion object {
        fun getPageTypeString(type: Int) = if (type == 1) "result" else "form"
    }
}

/** The button an activation event is about: 1 Activate, 2 Try again. */
annotation class ButtonType {
    companion object {
        fun getButtonTypeString(type: Int) = if (type == 2) "try_again" else "activate"
    }
}

/** The activation's outcome: 1 none yet, 2 activated, 3 refused. */
annotation class StatusType {
    companion object {
        fun getStatusTypeString(type: Int) = when (type) { 2 -> "activated"; 3 -> "refused"; else -> "none" }
    }
}
