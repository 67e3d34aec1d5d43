package com.aldania.baseuilib.analytics

/** The kinds of event a page reports from its views. */
object Event {
    enum class Name(val value: String) { NAME_ACTION("action") }
}
