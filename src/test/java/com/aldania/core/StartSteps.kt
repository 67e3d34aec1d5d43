package com.aldania.core

import android.view.View
import android.widget.Button
import com.aldania.baseuilib.basecomponent.VerificationCodeInputBox
import com.aldania.baseuilib.extension.TextInputField
import com.aldania.go2bank.R

/** What a person does on the pages of the start, done through the app's own views. */
object StartSteps {
    /**
     * From the pre-login page: opens the log-in page, types the user and password, presses log in,
     * and lets the app go on until it shows home or an answer on the log-in page.
     */
    fun logIn(host: AndroidHost, user: String, password: String, code: String?) {
        check(host.runUntil { view<Button>(host, R.id.login_button) != null }) { "no pre-login page" }
        view<Button>(host, R.id.login_button)!!.performClick()
        check(host.runUntil { view<TextInputField>(host, R.id.pwd) != null }) { "no log-in page" }
        view<TextInputField>(host, R.id.user_id)!!.originEditText.setText(user)
        view<TextInputField>(host, R.id.pwd)!!.originEditText.setText(password)
        host.runUntil(2_000) { view<Button>(host, R.id.login)?.isEnabled == true }
        view<Button>(host, R.id.login)!!.performClick()
        host.runUntil(15_000) {
            host.windows().size > 1 || view<View>(host, R.id.bottom_navigation) != null || view<View>(host, R.id.mfa_type_phone) != null ||
                view<View>(host, R.id.phone_input) != null || view<View>(host, R.id.status_title) != null
        }
        if (code != null && view<View>(host, R.id.mfa_type_phone) != null) enterCode(host) { code }
        waitForHome(host)
    }

    /**
     * The 2FA step of the log-in: asks for the code by text message, types the code [code] gives
     * once it is sent, and submits it.
     */
    fun enterCode(host: AndroidHost, code: () -> String?) {
        view<Button>(host, R.id.mfa_type_phone)?.performClick()
        check(host.runUntil { view<VerificationCodeInputBox>(host, R.id.verify_code_edit_text) != null }) { "no code page" }
        check(host.runUntil { code() != null }) { "no code sent: " + host.visibleTexts() }
        view<VerificationCodeInputBox>(host, R.id.verify_code_edit_text)!!.code = code()
        host.runUntil(2_000) { view<Button>(host, R.id.verify_btn)?.isEnabled == true }
        view<Button>(host, R.id.verify_btn)!!.performClick()
        host.runUntil(15_000) { host.windows().size > 1 || view<View>(host, R.id.bottom_navigation) != null }
        waitForHome(host)
    }

    /**
     * The phone update page the log-in opens when the phone on file no longer matches: types
     * [phone], submits it, and goes through the code step the new number gets ([code] gives the
     * code sent to it).
     */
    fun updatePhone(host: AndroidHost, phone: String, code: () -> String?) {
        check(host.runUntil { view<TextInputField>(host, R.id.phone_input) != null }) { "no phone update page" }
        view<TextInputField>(host, R.id.phone_input)!!.originEditText.setText(phone)
        view<Button>(host, R.id.submit_button)!!.performClick()
        enterCode(host, code)
    }

    private fun waitForHome(host: AndroidHost) {
        // Home: until the dashboard's loading view has gone (its tiles and balance are there).
        if (view<View>(host, R.id.bottom_navigation) != null) {
            host.runUntil(15_000) { view<View>(host, R.id.loading_view)?.visibility == View.GONE }
        }
        host.settle(300)
    }

    private fun <T : View> view(host: AndroidHost, id: Int): T? =
        host.windows().firstNotNullOfOrNull { root -> root.findViewById<T>(id)?.takeIf { it.isShown } }
}
