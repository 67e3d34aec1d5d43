package com.aldania.core.features.rewards

import android.telephony.PhoneNumberUtils

/**
 * A gift recipient as the customer typed it: an e-mail address, a 10-digit phone number, or a
 * user name of at least [MIN_USER_NAME_LENGTH] letters, digits, dots, dashes or underscores
 * (a leading "@" is allowed).
 */
class CommonUserName(val value: String) {
    private val text = value.trim()

    val isEmail: Boolean get() = text.matches(EMAIL)

    val isPhone: Boolean get() = text.matches(PHONE_CHARS) && text.filter { it.isDigit() }.length == 10

    val isUserName: Boolean get() = text.removePrefix("@").matches(USER_NAME)

    /** Whether the text names a recipient in one of the accepted forms. */
    fun isValid(): Boolean = isEmail || isPhone || isUserName

    companion object {
        const val MIN_USER_NAME_LENGTH = 4
        private val EMAIL = Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$")
        private val PHONE_CHARS = Regex("^[+0-9 ()-]+$")
        private val USER_NAME = Regex("^[A-Za-z0-9._-]{$MIN_USER_NAME_LENGTH,}$")
    }
}

/** [phone] as the device formats numbers of [countryIso] (US when null); unchanged when it cannot. */
fun formatPhoneNumber(phone: String, countryIso: String?): String =
    PhoneNumberUtils.formatNumber(phone, countryIso ?: "US") ?: phone
