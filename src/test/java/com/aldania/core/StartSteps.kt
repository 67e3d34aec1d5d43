package com.aldania.core

/** What a person does on the pages of the start, done through the app's own views. */
object StartSteps {
    /** From the pre-login page: opens the log-in page, types the user and password, logs in. */
    fun logIn(host: AndroidHost, user: String, password: String, code: String?) {
        error("log-in not joined yet")
    }
}
